package com.ibm.hats.runtime.admin;

import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manages the list of scopes (host and port pairs) known to the HATS
 * Administrator, together with the applications and server regions that are
 * visible at the currently selected scope.
 */
public class HATSAdminScopeManager implements HATSAdminConstants {

  private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

  /**
   * the name of this class
   */
  private static String CLASSNAME = com.ibm.hats.runtime.admin.HATSAdminScopeManager.class
      .getName();

  /**
   * the bean that instantiated this class
   */
  private HATSAdminBean bean;

  /**
   * The instance of HatsMsgs associated with this
   */
  private HatsMsgs msgs = null;

  /**
   * Holds information about the hosts and ports the Administrator will manage
   * Elements of this vector are ScopeSortableInfo objects
   * 
   */
  private Vector scopeVector;

  /**
   * Holds information about all the applications registered with WebSphere that
   * I can manage at the selected scope. Elements of this vector are
   * ApplicationSortableInfo objects
   * 
   */
  private Vector applicationVector;

  /**
   * Holds information about the server regions registered on the z/OS system.
   * Elements of this vector are ApplicationSortableInfo objects
   * 
   */
  private Vector srVector;

  /**
   * The currently selected scope
   */
  private ScopeSortableInfo currentScope;

  /**
   * The currently selected application
   */
  private ApplicationSortableInfo currentApplication;

  /**
   * The default scope
   */
  private ScopeSortableInfo defaultScope;

  /**
   * The scope selected by the user to edit
   */
  private ScopeSortableInfo scopeToBeEdited;

  /**
   * Helper class for holding String representations of the hosts and ports that
   * I will manage. I will use this to sort the hosts and ports based on their
   * string values
   * 
   */
  private class ScopeSortableInfo {

    /**
     * The host name part of the pair
     */
    String hostName;

    /**
     * The port number part of the pair
     */
    int port;

    /**
     * initialization constructor that also sets the hostName and port number
     * 
     * @param hostName
     * @param port
     */
    public ScopeSortableInfo(String hostName, int port) {
      if (Ras.anyTracing)
        Ras.traceEntry("ScopeSortableInfo", "<init>", hostName,
            String.valueOf(port));
      this.hostName = hostName;
      this.port = port;
      if (Ras.anyTracing)
        Ras.traceExit("ScopeSortableInfo", "<init>");
    }

    /**
     * copy constructor
     * 
     * @param obj
     */
    public ScopeSortableInfo(ScopeSortableInfo obj) {
      if (Ras.anyTracing)
        Ras.traceEntry("ScopeSortableInfo", "<init>");
      // The fields are copied, so later edits to either object do not affect the other.
      this.hostName = obj.hostName;
      this.port = obj.port;
      if (Ras.anyTracing)
        Ras.traceExit("ScopeSortableInfo", "<init>");
    }

    /**
     * Two scopes are equal when both host name and port match. indexOf, lastIndexOf and
     * removeElement on scopeVector depend on this. The argument is cast without a type check and
     * must be a ScopeSortableInfo.
     */
    @Override
    public boolean equals(Object obj) {
      if (this.hostName.equals(((ScopeSortableInfo) obj).hostName)
          && this.port == ((ScopeSortableInfo) obj).port)
        return true;
      else
        return false;
    }

    @Override
    public String toString() {
      return this.hostName + ":" + this.port;
    }

  } // HATSAdminScopeManager.ScopeSortableInfo

  /**
   * Helper class for holding String representations of the applications that I
   * will manage. I will use this to sort the applications based on their string
   * values
   * 
   */
  private class ApplicationSortableInfo {

    /**
     * The application name
     */
    String appName;

    /**
     * The name of the application server.
     */
    String appServerName;

    /**
     * the name of the node of the application server
     */
    String nodeName;

    /**
     * Cell name where the appServer resides
     */
    String cellName;

    /**
     * the name of the cluster that the application belongs to. If there is no
     * cluster this string will be non-null and equal to the empty string
     */
    String clusterName;

    /**
     * The name of the object that is used when performing WebSphere admin calls
     */
    String adminServerName;

    /**
     * flag to indicate whether or not this object refers to a clustered
     * application. (e.g. this flag is true if the application is a lumped
     * cluster)
     */
    boolean isClustered;

    /**
     * empty constructor
     */
    public ApplicationSortableInfo() {

    }

    /**
     * initializing constructor
     * 
     * @param appName
     * @param nodeName
     * @param cellName
     * @param appServerName
     * @param clusterName
     * @param adminServerName
     * @param isClustered
     */
    public ApplicationSortableInfo(String appName, String appServerName,
        String nodeName, String cellName, String clusterName,
        String adminServerName, boolean isClustered) {
      if (Ras.anyTracing)
        Ras.traceEntry("ApplicationSortableInfo", "<init>",
            "appName = " + appName + " appServerName = " + appServerName
                + " nodeName = " + nodeName + " cellName = " + cellName
                + " clusterName = " + clusterName + " adminServerName = "
                + adminServerName + " isClustered = " + isClustered);
      this.appName = appName;
      this.appServerName = appServerName;
      this.nodeName = nodeName;
      this.cellName = cellName;
      this.clusterName = clusterName;
      this.adminServerName = adminServerName;
      this.isClustered = isClustered;
      if (Ras.anyTracing)
        Ras.traceExit("ApplicationSortableInfo", "<init>");
    }

    /**
     * copy constructor
     * 
     * @param obj
     */
    public ApplicationSortableInfo(ApplicationSortableInfo obj) {
      if (Ras.anyTracing)
        Ras.traceEntry("ApplicationSortableInfo", "<init>",
            "appName = " + obj.appName + " appServerName = "
                + obj.appServerName + " nodeName = " + obj.nodeName
                + " cellName = " + obj.cellName + " clusterName = "
                + obj.clusterName + " adminServerName = " + obj.adminServerName
                + " isClustered = " + obj.isClustered);
      this.appName = obj.appName;
      this.appServerName = obj.appServerName;
      this.nodeName = obj.nodeName;
      this.cellName = obj.cellName;
      this.clusterName = obj.clusterName;
      this.adminServerName = obj.adminServerName;
      this.isClustered = obj.isClustered;
      if (Ras.anyTracing)
        Ras.traceExit("ApplicationSortableInfo", "<init>");
    }

  } // HATSAdminScopeManager.ApplicationSortableInfo

  /**
   * The fully-qualified pathname of the file where I persist a list of
   * host-port pairs
   */
  private String persistedScopesFileName = null;

  /**
   * indicates whether or not I am managing all available applications or
   * whether I am managing one selected application. when this flag is true I am
   * managing all available applications otherwise I am managing only the
   * selected application.
   */
  private boolean managingAllApplicationsFlag = false;

  /**
   * indicates whether or not I am managing a single application or a single
   * cluster (which is a special kind of application). If this flag is set to
   * true, the application name is actually a cluster name constructed via my
   * naming convention
   */
  private boolean managingClusteredApplicationFlag;

  /**
   * The AdminClient instance to use for WebSphere admin operations on behalf of
   * the Administrator
   */
  private AdminClient adminClient;

  /**
   * Initialization constructor that sets the bean instance associated with this
   * scope panel manager
   * 
   * @param bean - the instance of the main bean for the Administrator
   */
  public HATSAdminScopeManager(HATSAdminBean bean) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "<init>", bean);
    this.bean = bean;

    msgs = bean.msgs;
    this.scopeVector = initScopeVector();
    this.applicationVector = new Vector();
    this.srVector = new Vector();
    currentApplication = new ApplicationSortableInfo();

    try {
      // A port of 0 from the admin client means none is set. In that case the runtime
      // configuration value is used, falling back to 2809.
      int adminPortNum = bean.getAdminClient().getAdminPortNum();
      if (adminPortNum == 0) {
        adminPortNum = RuntimeConfig.getInt("adminPortNum", 2809);
      }
      defaultScope = new ScopeSortableInfo(InetAddress.getLocalHost()
          .getHostName(), adminPortNum);
      // currentScope is a copy, not an alias. setCurrentScope(String, int) mutates currentScope's
      // fields in place, so aliasing would also move the default scope.
      currentScope = new ScopeSortableInfo(defaultScope);
      if (Ras.anyTracing)
        Ras.trace(262144L, CLASSNAME, "<init>",
            "Setting the current scope to default scope = "
                + currentScope.hostName + ":" + currentScope.port);
      // The default scope is added and persisted only if the file did not already list it. The
      // object added is defaultScope itself, so later in-place edits of that vector element also
      // change defaultScope.
      if (this.scopeVector.indexOf(defaultScope) == -1) {
        this.scopeVector.addElement(defaultScope);
        persistScopeVector();
      }
    } catch (UnknownHostException e) {
      Ras.traceException(CLASSNAME, "<init>", 1, e);
      bean.addUserMessage(3, "KEY_UNKNOWN_HOST_COULD_NOT_ADD");
    } catch (Exception e) {
      Ras.traceException(CLASSNAME, "<init>", 2, e);
      bean.addUserMessage(3, "KEY_COULD_NOT_CONNECT_TO_HOST");
    }
    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "<init>");
  }

  /**
   * Initialize the vector of Scopes from disk
   * 
   * @return a vector of ScopeSortableInfo objects
   */
  private Vector initScopeVector() {
    FileInputStream in;
    BufferedReader br = null;
    Vector scopes = new Vector();
    int colonIndex;

    // The scope file is per security role: 1 uses HATSMonitor.scope, 2 uses HATSOperator.scope,
    // and any other role shares HATSAdministrator.scope.
    if (this.persistedScopesFileName == null) {
      // Create the file that contains the Scopes information based on
      // the security role of the user
      String path = AdminUtil.getApplicationDirectory()
          + System.getProperty("file.separator");
      switch (bean.getSecurityRole()) {
      case 1:
        path += "HATSMonitor";
        break;
      case 2:
        path += "HATSOperator";
        break;
      case 3:
        path += "HATSAdministrator";
        break;

      default:
        path += "HATSAdministrator";
        break;
      }
      this.persistedScopesFileName = path + ".scope";
    }

    try {
      in = new FileInputStream(this.persistedScopesFileName);
      br = new BufferedReader(new InputStreamReader(in));
      String line;
      int portNum;
      while ((line = br.readLine()) != null) {
        line = line.trim();
        // Expected format is host:port. Verify that there is one and only one
        // colon
        if ((colonIndex = line.indexOf(':')) == line.lastIndexOf(':')
            && colonIndex != -1) {
          try {
            portNum = new Integer(line.substring(colonIndex + 1)).intValue();
            // One line with an out-of-range or non-numeric port discards every entry read so far
            // and stops reading. The result then holds only what the constructor adds afterwards.
            if (portNum <= 0 || portNum > 65535) {
              // Just discard the previously read entries
              scopes.removeAllElements();
              break;
            }
            scopes.add(new ScopeSortableInfo(line.substring(0, colonIndex),
                portNum));
          } catch (NumberFormatException e) {
            // Just discard the previously read entries
            scopes.removeAllElements();
            break;
          }
        } // endif
      } // endwhile

    } catch (Exception e) {
    } // if anything goes wrong here, it's not a fatal error
    finally {
      if (br != null) {
        try {
          br.close();
        } catch (Exception e) {
        } // Ignore
      }
    }

    return scopes;

  } // initScopeVector

  /**
   * Persist the members of the Scope Vector I maintain. This gets called when
   * hosts and ports are added or removed via the Scope panel UI
   */
  private void persistScopeVector() {
    BufferedWriter bw = null;
    if (this.persistedScopesFileName == null) {
      // Create the file that contains the Scopes information based on
      // the security role of the user
      String path = AdminUtil.getApplicationDirectory()
          + System.getProperty("file.separator");
      switch (bean.getSecurityRole()) {
      case 1:
        path += "HATSMonitor";
        break;
      case 2:
        path += "HATSOperator";
        break;
      case 3:
        path += "HATSAdministrator";
        break;
      default:
        path += "HATSAdministrator";
        break;
      }
      this.persistedScopesFileName = path + ".scope";
    }
    try {
      // The file is rewritten from scratch with one "host:port" line per scope, in the vector's
      // current order. This is the same format initScopeVector reads back.
      bw = new BufferedWriter(new FileWriter(this.persistedScopesFileName));
      Enumeration enumScopeVector = scopeVector.elements();
      ScopeSortableInfo ssi;
      while (enumScopeVector.hasMoreElements()) {
        ssi = (ScopeSortableInfo) (enumScopeVector.nextElement());
        bw.write(ssi.hostName + ":" + ssi.port);
        bw.newLine();
      }
    } catch (Exception ex) {
      Ras
          .logMessage(4L, CLASSNAME, "persistScopeVector",
              "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
    }
    if (bw != null) {
      try {
        bw.flush();
        bw.close();
      } catch (Exception ex) {
      } // Ignore
    }
  } // persistScopeVector

  /**
   * Refresh my list of available applications by contacting the WebSphere
   * installation accessible at my currently selected scope. Both the scope
   * panel and application panel will display the list of applications
   * 
   * @param app - the instance of the AdminClient that will handle communication
   *          with the WebSphere system accessible at the currently selected
   *          host and port
   * @return whether the refresh worked or not
   */
  public synchronized boolean refresh(AdminClient app) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "refresh");
    String[] jvmList;

    String appName;
    String cellName;
    String nodeName;
    String appServerName;
    String adminServerName;
    String parsedAppName[];
    boolean returnFlag = true;

    adminClient = app;
    // The lists are emptied before contacting WebSphere. If the lookup fails, the panels show no
    // applications rather than entries from a previous scope.
    applicationVector.clear();
    // This is cleared here so that getIndexForScopeToBeEdited returns -1 after a refresh.
    scopeToBeEdited = null; // Reset, so I don't have to reset to the
    // currentScope on return

    srVector.clear();
    try {

      String clusterName = "";
      jvmList = AdminClient.getAdminUtil().getAdminServerNames(
          currentScope.hostName, currentScope.port);
      // A null list returns early without sorting or clearing the edit selection again. The
      // vectors have already been emptied at this point.
      if (jvmList == null) {
        return false;
      }
      // Now collect the server regions on the z/OS platform
      if (Util.isZosPlatform()) {

        // When managing all applications, server regions are collected for every JVM. Otherwise
        // they are collected only for the currently selected application's admin server name.
        if (this.managingAllApplicationsFlag == true) {
          for (int i = 0; i < jvmList.length; i++) {
            String[] serverRegions = AdminClient.getAdminUtil()
                .getAdminServerNames(currentScope.hostName, currentScope.port,
                    jvmList[i]);
            for (int j = 0; j < serverRegions.length; j++) {
              // [0] - cell; [1] - node; [2] - server; [3] - app
              parsedAppName = parseAdminServerName(serverRegions[j]);

              srVector.add(new ApplicationSortableInfo(parsedAppName[3],
                  parsedAppName[2], parsedAppName[1], parsedAppName[0], null,
                  serverRegions[j], false));
            }
          } // for jvmList.length
        } // if this.managingAllApplicationsFlag == true
        else {

          String[] serverRegions = AdminClient.getAdminUtil()
              .getAdminServerNames(currentScope.hostName, currentScope.port,
                  currentApplication.adminServerName);
          for (int j = 0; j < serverRegions.length; j++) {
            // [0] - cell; [1] - node; [2] - server; [3] - app
            parsedAppName = parseAdminServerName(serverRegions[j]);

            srVector.add(new ApplicationSortableInfo(parsedAppName[3],
                parsedAppName[2], parsedAppName[1], parsedAppName[0], null,
                serverRegions[j], false));
          }
        }

      } // if (isZOSPlatform)

      if (Ras.anyTracing) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < jvmList.length; i++) {
          buff.append("\"").append(jvmList[i]).append("\" ");
        }
        Ras.trace(262144L, CLASSNAME, "refresh",
            "Obtained jvmList = {0}", buff.toString());
      }

      // construct the application information
      Vector appNameVector = new Vector();
      Vector clusteredAppNameVector = new Vector();
      Vector jvmVector = new Vector();
      for (int i = 0; i < jvmList.length; i++) {
        adminServerName = jvmList[i];
        String[] parsedAdminServerName = parseAdminServerName(jvmList[i]);
        cellName = parsedAdminServerName[0];
        nodeName = parsedAdminServerName[1];
        appServerName = parsedAdminServerName[2];
        appName = parsedAdminServerName[3];
        clusterName = "";
        boolean isClustered = false;
        // Every JVM gets its own non-clustered entry, even when it is later grouped into a
        // cluster. getNumJvms counts only these entries.
        applicationVector.addElement(new ApplicationSortableInfo(appName,
            appServerName, nodeName, cellName, clusterName, adminServerName,
            isClustered));
        // A cluster is inferred from an app name that appears on more than one JVM. The lumped
        // cluster entry is added only on the second sighting, because the name is then recorded in
        // clusteredAppNameVector. For example, an app on 3 JVMs yields 3 JVM entries plus 1
        // cluster entry.
        if (appNameVector.contains(appName)
            && !clusteredAppNameVector.contains(appName)) {
          // this appName has been found multiple times, we assume it is a
          // cluster

          clusterName = msgs.get("KEY_CLUSTERED");
          clusteredAppNameVector.add(appName);
          // For a lumped cluster the admin server name is the app name itself.
          // setCurrentScope(String) and getIndexUsingAdminServerName rely on this to find the
          // cluster entry.
          adminServerName = appName; // since the appName is actually the name of
          // the cluster
          isClustered = true;
          applicationVector
              .addElement(new ApplicationSortableInfo(appName, "", "", "",
                  clusterName, adminServerName, isClustered));
        } else {
          appNameVector.add(appName);
        }
      } // for each elem in jvmlist

    } catch (RteException e) {
      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "refresh", false);
      returnFlag = false;
    }

    sortScopes();
    sortApplications();
    sortServerRegions();
    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "refresh", true);
    return returnFlag;
  } // refresh

  /**
   * Add a host name and port to the list of scopes I know about. The Scope
   * panel will display the new list
   * 
   * @param hostName - the name of the host to add
   * @param port - the port number associated with the hostName
   * @return whether or not the addition was successful
   */
  public boolean addToList(String hostName, String port) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "addToList", hostName, String
          .valueOf(port));
    int portInt = 0;
    try {
      // The host is resolved before the port is parsed, so an unknown host is reported even when
      // the port is also bad.
      InetAddress.getByName(hostName);
      portInt = Integer.parseInt(port);
      // Make sure the port number is within range (1-65535)
      if (portInt <= 0 || portInt > 65535) {
        bean.addUserMessage(3, "KEY_OUT_OF_RANGE_PORT_VALUE");
        if (Ras.anyTracing)
          Ras.traceExit(CLASSNAME, "addToList",
              "Out of range port = " + portInt);
        return false;

      }
      // Duplicates are not checked, so the same host:port can be listed more than once.
      // deleteFromList depends on this when allowing the default scope to be removed.
      scopeVector.addElement(new ScopeSortableInfo(hostName, portInt));
      persistScopeVector();
      return true;
    } catch (NumberFormatException e) {
      bean.addUserMessage(3, "KEY_NON_NUMERIC_PORT");
      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "addToList", "Non-numeric port = "
            + port);
      return false;
    } catch (UnknownHostException e) {
      bean.addUserMessage(3, "KEY_UNKNOWN_HOST_COULD_NOT_ADD");
      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "addToList", "Unknown host =" + hostName);
      return false;
    } catch (SecurityException e) {
      bean.addUserMessage(3, "KEY_COULD_NOT_CONNECT_TO_HOST");
      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "addToList",
            "Security Exception Thrown" + e.getMessage());
      return false;
    }
  }

  /**
   * Delete the selected host/port pair from the list of host-port pairs I
   * manage. This does not affect WebSphere in any way
   * 
   * @param hostName - the name of the host of the pair to be deleted
   * @param port - the number of the port of the pair to be deleted
   * @return whether or not the deletion was successful
   */
  public boolean deleteFromList(String hostName, int port) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "deleteFromList", hostName
          + String.valueOf(port));
    boolean returnFlag = true;
    ScopeSortableInfo selectedScope = new ScopeSortableInfo(hostName, port);

    if (scopeVector.isEmpty())
      return false;

    // Don't delete default scope unless it occurs more than once in the list
    if ((selectedScope.equals(defaultScope)
        && scopeVector.indexOf(defaultScope) == scopeVector
            .lastIndexOf(defaultScope))) {
      bean.addUserMessage(2, "KEY_CANNOT_DELETE_DEFAULT_SCOPE");
      returnFlag = false;
    } else if (!scopeVector.removeElement(selectedScope)) {
      bean.addUserMessage(3, "KEY_UNABLE_TO_DELETE_SCOPE");
      if (Ras.anyTracing)
        Ras.trace(262144L, CLASSNAME, "deleteFromList", "Unable to delete");
      returnFlag = false;
    } else {
      persistScopeVector();
      // Check if the deleted scope was the selectedScope
      if (selectedScope.equals(currentScope)) {
        setCurrentScope(defaultScope);
        bean.addUserMessage(1, "KEY_SET_SCOPE_TO_DEFAULT");
      }
    }
    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "deleteFromList", returnFlag);
    return returnFlag;
  }

  /**
   * Get the basic information of a server region from the vector. The returned
   * array holds the application name, application server name, node name and
   * cell name, in that order
   * 
   * @param i - the index of the requested server region
   * @return the requested server region information
   */
  public String[] getServerRegionBasics(int i) {
    String[] srBasics = new String[4];
    // The index must be within the server region list from the last refresh. The result order is
    // app, app server, node, then cell.
    srBasics[0] = (((ApplicationSortableInfo) srVector.elementAt(i)).appName);
    srBasics[1] = (((ApplicationSortableInfo) srVector.elementAt(i)).appServerName);
    srBasics[2] = (((ApplicationSortableInfo) srVector.elementAt(i)).nodeName);
    srBasics[3] = (((ApplicationSortableInfo) srVector.elementAt(i)).cellName);
    return srBasics;
  }

  /**
   * Return the index of the application server I can manage that matches the
   * admin server name
   * 
   * @param adminServerName - the admin server name of the interesting
   *          application server
   * @return the index into my application list to which the admin server name
   *         refers, or else -1
   */
  public int getIndexUsingAdminServerName(String adminServerName) {
    int index;
    // This is a linear search that returns the first entry whose admin server name matches.
    // adminServerName must be non-null.
    for (index = 0; index < applicationVector.size()
        && !adminServerName.equals(getAdminServerName(index)); index++)
      ;
    // Reaching the end of the list without a match means -1. Passing that to the index getters
    // would throw.
    if (index == applicationVector.size()) {
      return -1;
    } else {
      return index;
    }
  }

  /**
   * Set the application scope that I will use to do WebSphere admin commands on
   * this or another WebSphere system. The selected Application panel will
   * display the selected application
   * 
   * @param adminServerName - the admin server name to use, this is just used to
   *          parse the node, cell and application server names.
   */
  public void setApplicationScope(String adminServerName) {
    // This only updates the selected application's fields. The managing flags are left unchanged.
    String[] parsedAppScope = parseAdminServerName(adminServerName);
    currentApplication.adminServerName = adminServerName;
    currentApplication.cellName = parsedAppScope[0];
    currentApplication.nodeName = parsedAppScope[1];
    currentApplication.appServerName = parsedAppScope[2];
    currentApplication.appName = parsedAppScope[3];
  }

  /**
   * Get whether this manager is managing all the applications on a given
   * endpoint OR it is set to manage only one application at that endpoint
   * 
   * @return whether or not it's managing all the applications.
   */
  public boolean isManagingAllApplications() {
    return managingAllApplicationsFlag;
  }

  /**
   * Set whether this manager is managing all applications or only one.
   * 
   * @param flag - the setting for the flag
   */
  public void setManagingAllApplications(boolean flag) {
    this.managingAllApplicationsFlag = flag;
  }

  /**
   * Return the default scope entry
   * 
   * @return the default scope entry
   */
  public ScopeSortableInfo getDefaultScope() {
    return defaultScope;
  }

  // GETTERS AND SETTERS FOR LISTS AND INDEXS AND FLAGS
  /*
   * Begin section of getters and Setters for Lists, etc.
   */

  /**
   * Get the number of hosts I'm managing
   * 
   * @return the number of hosts I'm managing
   */
  public int getNumHosts() {
    return scopeVector.size();
  }

  /**
   * Get the number of applications I can currently see on the current host and
   * port
   * 
   * @return the number of applications I can now see
   */
  public int getNumApplications() {
    return applicationVector.size();
  }

  /**
   * Get the number of JVMs for the current endpoint. This is the number of
   * entries in the applicationVector that are not lumped clusters.
   * 
   * @return the number of JVMs being managed at the current scope
   */
  public int getNumJvms() {
    int count = 0;
    // Lumped cluster entries are excluded, so this counts only the real JVM entries from the last
    // refresh.
    for (int i = 0; i < applicationVector.size(); i++) {
      if (!isClustered(i))
        count++;
    }
    return count;
  }

  /**
   * Get the number of server regions I can currently see on the current host and
   * port
   * 
   * @return the number of server regions I can now see
   */
  public int getNumServerRegions() {
    return srVector.size();
  }

  /**
   * Return the index'th scope entry
   * 
   * @param index - the index of the requested scope
   * @return the value for the requested scope
   */
  public String getUniqueIDForScopeAt(int index) {
    // The result has the form "host:port", the same text written to the scope file.
    return ((ScopeSortableInfo) scopeVector.elementAt(index)).toString();
  }

  /**
   * Get the application name for the requested application index
   * 
   * @param index - which application name to get based on the entry in the
   *          applicationVector
   * @return asked-for application name
   */
  public String getAppName(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).appName;
  }

  /**
   * Get the application server name for the requested application index
   * 
   * @param index - which application server name to get based on the entry in
   *          the applicationVector
   * @return asked-for application server name
   */
  public String getAppServerName(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).appServerName;
  }

  /**
   * Get the node name for the requested application index
   * 
   * @param index - which application name to get based on the entry in the
   *          applicationVector
   * @return asked-for node name
   */
  public String getNodeName(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).nodeName;
  }

  /**
   * Get the cell name for the requested application index
   * 
   * @param index - which cell name to get based on the entry in the
   *          applicationVector
   * @return asked-for cell name
   */
  public String getCellName(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).cellName;
  }

  /**
   * Get the cluster name for the requested application index
   * 
   * @param index - which cluster name to get based on the entry in the
   *          applicationVector
   * @return asked-for cluster name
   */
  public String getClusterName(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).clusterName;
  }

  /**
   * Get the adminServerName for the requested application
   * 
   * @param index - which application's admin server name to get based on the
   *          entry in the applicationVector
   * @return asked-for admin server name
   */
  public String getAdminServerName(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).adminServerName;
  }

  /**
   * Getter method to return the adminServerName of the given server region
   * 
   * @param index - the server region entry of interest
   * @return the desired admin server name
   */
  public String getSRAdminServerName(int index) {
    return ((ApplicationSortableInfo) srVector.elementAt(index)).adminServerName;

  }

  /**
   * Get if the requested application is clustered.
   * 
   * @param index - which application to get based on the entry in the
   *          applicationVector
   * @return true if the asked-for application is part of a cluster
   */
  public boolean isClustered(int index) {
    return ((ApplicationSortableInfo) applicationVector.elementAt(index)).isClustered;
  }

  /**
   * Return the index'th host name
   * 
   * @param index - which host name to return
   * @return the index'th host name
   */
  public String getHostName(int index) {
    return ((ScopeSortableInfo) scopeVector.elementAt(index)).hostName;
  }

  /**
   * Return the index'th port number
   * 
   * @param index - which port number to return
   * @return the index'th port number
   */
  public int getPort(int index) {
    return ((ScopeSortableInfo) scopeVector.elementAt(index)).port;
  }

  /**
   * Get the index of the current scope
   * 
   * @return the index of the currently selected Scope
   */
  public int getCurrentScopeIndex() {
    // The current scope is matched by host and port, so this is -1 when it is not in the list, for
    // example after its entry was removed.
    return scopeVector.indexOf(currentScope);
  }

  /**
   * Getter method to get the current Application index
   * 
   * @return the index of the currently selected Application
   */
  public int getCurrentApplicationIndex() {
    return getIndexUsingAdminServerName(currentApplication.adminServerName);
  }

  /**
   * Get the index of the default scope
   * 
   * @return the index of the default host-port pair
   */
  public int getDefaultScopeIndex() {
    return scopeVector.indexOf(defaultScope);
  }

  /**
   * Getter for the index into the scopeVector for the scope that is currently
   * being edited
   * 
   * @return the index of the scope being edited
   */
  public int getIndexForScopeToBeEdited() {
    return scopeVector.indexOf(scopeToBeEdited);
  }
  /*
   * End section of getters and Setters for Lists, etc
   */

  // GETTERS AND SETTERS USED FOR SCOPE MANAGEMENT
  /*
   * Begin Getters and Setters used for Scope Management
   */
  /**
   * Set the current scope to be the scope provided
   * 
   * @param currentScope - the scopeInfo to set as the current scope
   */
  public void setCurrentScope(ScopeSortableInfo currentScope) {
    // The delegated call already resets both flags, so the two calls below repeat that reset.
    this.setCurrentScope(currentScope.hostName, currentScope.port);
    // update the managingAllApplicationsFlag
    setManagingAllApplications(true);
    setManagingClusteredApplication(false);
  }

  /**
   * Used for setting the current scope with values instead of a ScopeInfo
   * object.
   * 
   * @param selectedHost
   * @param selectedPort
   */
  public void setCurrentScope(String selectedHost, int selectedPort) {
    // This mutates currentScope's fields rather than replacing the object. currentScope must be
    // non-null, and it must not be the same object as defaultScope.
    this.currentScope.hostName = selectedHost;
    this.currentScope.port = selectedPort;
    // update the managingAllApplicationsFlag
    setManagingAllApplications(true);
    setManagingClusteredApplication(false);
  }

  /**
   * Set the current application from its admin server name
   * 
   * @param adminServerName - the selected application's admin server name
   */
  public void setCurrentScope(String adminServerName) {

    // The lookup index comes from the last refreshed application list. A cluster is selected by
    // its lumped entry, whose name is the app name, so it is not parsed as cell, node and server.
    if (isClustered(getIndexUsingAdminServerName(adminServerName))) {

      this.setManagingClusteredApplication(true);
      // set the appName to the adminServerName as well, since the appName is
      // actually the cluster name
      this.currentApplication.appName = adminServerName;
      this.currentApplication.adminServerName = adminServerName;
      this.currentApplication.isClustered = true;
      this.currentApplication.clusterName = adminServerName;

    } else {// not clustered

      String[] applicationScopeInfo = parseAdminServerName(adminServerName);
      currentApplication.cellName = applicationScopeInfo[0];
      currentApplication.nodeName = applicationScopeInfo[1];
      currentApplication.appServerName = applicationScopeInfo[2];
      currentApplication.appName = applicationScopeInfo[3];
      currentApplication.adminServerName = adminServerName;
      this.setManagingClusteredApplication(false);
      currentApplication.isClustered = false;
      currentApplication.clusterName = "";
    }
  } // setCurrentScope

  /**
   * @param adminServerName - serverName to parse
   * @return an array of strings containing the parsed tokens
   */
  public String[] parseAdminServerName(String adminServerName) {
    String[] applicationScopeInfo = new String[4];
    // A null or empty name skips parsing, so the caller gets an array of four nulls.
    if (null != adminServerName && adminServerName.length() > 0) {
      try {
        // With no '|' both indexes are -1, so substring(0, -1) throws
        // StringIndexOutOfBoundsException and the V5 parse is used instead.
        int hatsNdx1 = adminServerName.indexOf('|');
        int hatsNdx2 = adminServerName.lastIndexOf('|');
        // The name is expected to look like "prefix|cell+node+server|app". The text between the
        // first and the last '|' is split on '+' or '|'. For example, "x|c1+n1+s1|myApp" gives
        // cell c1, node n1, server s1 and app myApp.
        String wasName = adminServerName.substring(hatsNdx1 + 1, hatsNdx2);
        StringTokenizer strTok = new StringTokenizer(wasName, "+|");
        applicationScopeInfo[0] = strTok.nextToken(); // [0] - cell;
        applicationScopeInfo[1] = strTok.nextToken(); // [1] - node;
        applicationScopeInfo[2] = strTok.nextToken(); // [2] - server;
        // The app name is everything after the last '|'. A name with only one '|' makes wasName
        // empty, so the first nextToken throws and the V5 parse takes over.
        applicationScopeInfo[3] = adminServerName.substring(hatsNdx2 + 1); // [3] - app
      } catch (StringIndexOutOfBoundsException stringOutEx) {
        // the name does not have the delimiter, fall back to the V5 format
        applicationScopeInfo = parseAdminServerNameV5(adminServerName);
      } catch (NoSuchElementException noElementEx) {
        // too few tokens, fall back to the V5 format
        applicationScopeInfo = parseAdminServerNameV5(adminServerName);
      }
      final String methodName = "parseAdminServerName";
      if (Ras.anyTracing) {
        Ras.trace(CLASSNAME, methodName, "Cell Name = ",
            String.valueOf(applicationScopeInfo[0]));
        Ras.trace(CLASSNAME, methodName, "Node Name = ",
            String.valueOf(applicationScopeInfo[1]));
        Ras.trace(CLASSNAME, methodName, "Serv Name = ",
            String.valueOf(applicationScopeInfo[2]));
        Ras.trace(CLASSNAME, methodName, "Appl Name = ",
            String.valueOf(applicationScopeInfo[3]));
      }
    }

    return applicationScopeInfo;
  } // parseAdminServerName

  /**
   * @param adminServerName - serverName to parse
   * @return an array of strings containing the parsed tokens
   */
  public String[] parseAdminServerNameV5(String adminServerName) {
    String[] applicationScopeInfo = new String[4];

    if (null != adminServerName) {
      int hatsNdx2 = adminServerName.lastIndexOf('|');

      // V5 names are ':'-separated. The first token is skipped, and the next three are cell, node
      // and server. For example, "x:c1:n1:s1" gives c1, n1 and s1.
      StringTokenizer strTok = new StringTokenizer(adminServerName, ":");
      // This token is read outside the try, so a string with no token at all throws
      // NoSuchElementException to the caller.
      strTok.nextToken(); // skip the first token
      // With too few ':' tokens, the remaining slots stay null rather than failing the whole
      // parse.
      try {
        applicationScopeInfo[0] = strTok.nextToken(); // [0] - cell;
        applicationScopeInfo[1] = strTok.nextToken(); // [1] - node;
        applicationScopeInfo[2] = strTok.nextToken(); // [2] - server;
      } catch (NoSuchElementException e) {
        Ras.traceException(CLASSNAME, "parseAdminServerNameV5", 1, e);
      }
      // With no '|' in the name, lastIndexOf is -1 and substring(0) returns the whole string. So
      // in that case the app name is the entire admin server name.
      applicationScopeInfo[3] = adminServerName.substring(hatsNdx2 + 1); // [3] - app
    }

    return applicationScopeInfo;
  } // parseAdminServerNameV5

  /**
   * Get the current host I'm managing
   * 
   * @return the current host I'm managing
   */
  public String getCurrentHost() {
    return currentScope.hostName;
  } // getCurrentHost

  /**
   * Get the current port I'm managing
   * 
   * @return the current port I'm managing
   */
  public int getCurrentPort() {
    return currentScope.port;
  } // getCurrentPort

  /**
   * Get the current cell I'm managing
   * 
   * @return the current cell I'm managing
   */
  public String getCurrentCell() {
    return currentApplication.cellName;
  } // getCurrentCell

  /**
   * Get the current node I'm managing
   * 
   * @return the current node I'm managing
   */
  public String getCurrentNode() {
    return currentApplication.nodeName;
  } // getCurrentNode

  /**
   * Get the current appServer I'm managing
   * 
   * @return the current appServer I'm managing
   */
  public String getCurrentAppServer() {
    return currentApplication.appServerName;
  } // getCurrentAppServer

  /**
   * Get the current appName I'm managing
   * 
   * @return the current appName I'm managing
   */
  public String getCurrentAppName() {
    return currentApplication.appName;
  } // getCurrentAppName

  /**
   * Get whether this manager is managing a clustered application
   * 
   * @return whether or not the current endpoint is a clustered application
   */
  public boolean isManagingClusteredApplication() {
    return managingClusteredApplicationFlag;
  }

  /**
   * Set whether this manager is managing a clustered application
   * 
   * @param flag - the setting for the flag. If set to true it means that I am
   *          managing a clustered application. If set to false, I am managing
   *          some regular application on a node
   */
  public void setManagingClusteredApplication(boolean flag) {
    this.managingClusteredApplicationFlag = flag;
  }

  /**
   * Get the current clusterName I'm managing
   * 
   * @return the current clusterName I'm managing
   */
  public String getCurrentClusterName() {
    return currentApplication.clusterName;
  }

  /**
   * Verify that the specified port value is legal and set it the new default
   * port if so. First a number check is made. Upon success the port value is
   * checked for a valid positive value. If a check fails, an error message is
   * added for the user
   * 
   * @param defaultPort - port to set the default too
   */
  public void setDefaultPort(String defaultPort) {
    try {
      // This is captured before the port changes. Afterwards the two scopes would no longer
      // compare equal even when they started out the same.
      boolean changeCurrentPortFlag = defaultScope.equals(currentScope);
      int portInt = Integer.parseInt(defaultPort);
      int index = getDefaultScopeIndex();
      // Make sure the port number is within range (1-65535)
      if (portInt <= 0 || portInt > 65535) {
        bean.addUserMessage(3, "KEY_OUT_OF_RANGE_PORT_VALUE");
        if (Ras.anyTracing)
          Ras.traceExit(CLASSNAME, "setDefaultPort",
              "Out of range port = " + portInt);
      } else {
        adminClient.setAdminPortNum(portInt);
        // This updates the vector element in place. When that element is the defaultScope object,
        // defaultScope.port is changed here as well.
        ScopeSortableInfo tempScope = (ScopeSortableInfo) scopeVector
            .elementAt(index);
        tempScope.port = portInt;
        scopeVector.setElementAt(tempScope, index);
        persistScopeVector();
        if (changeCurrentPortFlag)
          currentScope.port = portInt;
        defaultScope.port = portInt;
      }

    } catch (NumberFormatException e) {
      bean.addUserMessage(3, "KEY_NON_NUMERIC_PORT");
      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "setDefaultPort",
            "Non-numeric port = " + defaultPort);
    } catch (Exception e) {
      bean.addUserMessage(3, "KEY_INVALID_PORT");
      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "setDefaultPort", "Invalid port = "
            + defaultPort);
    }
  }

  /**
   * Set the scope to be edited
   * 
   * @param hostName - Host name of the scope to edit
   * @param port - Port number of the scope to edit
   */
  public void setScopeToBeEdited(String hostName, int port) {
    scopeToBeEdited = new ScopeSortableInfo(hostName, port);
  }

  /**
   * The start and finish values are inclusive indexes of the visible page, initially entries 0–9.
   */
  int startScope = 0;
  int startApplication = 0;
  int startJVM = 0;
  int startServerRegion = 0;
  int finishScope = 9;
  int finishApplication = 9;
  int finishJVM = 9;
  int finishServerRegion = 9;

  /**
   * Getter method for startScopes
   * 
   * @return startScope
   */
  public int getStartScope() {
    // The stored start may exceed the list after a refresh shrinks it. It is clamped to the last
    // index, and an empty list reports 0.
    if (scopeVector.size() > 0) {
      return Math.min(startScope, scopeVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for startApplications
   * 
   * @return startApplication
   */
  public int getStartApplication() {
    if (applicationVector.size() > 0) {
      return Math.min(startApplication, applicationVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for startJVMs
   * 
   * @return startJVM
   */
  public int getStartJVM() {
    // JVMs are currently managed as Applications
    if (applicationVector.size() > 0) {
      // JVMs share the application paging fields, so JVM and application pages always move
      // together.
      return Math.min(startApplication, applicationVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for startServerRegions
   * 
   * @return startServerRegion
   */
  public int getStartServerRegion() {
    // Server regions are collected only on z/OS. Elsewhere the range is always 0.
    if (Util.isZosPlatform() && srVector != null && srVector.size() > 0) {
      return Math.min(startServerRegion, srVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for finishScopes
   * 
   * @return finishScope
   */
  public int getFinishScope() {
    if (scopeVector.size() > 0) {
      return Math.min(finishScope, scopeVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for finishApplications
   * 
   * @return finishApplications
   */
  public int getFinishApplication() {
    if (applicationVector.size() > 0) {
      return Math.min(finishApplication, applicationVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for finishJVMs
   * 
   * @return finishJVM
   */
  public int getFinishJVM() {
    // JVMs are currently managed as Applications
    if (applicationVector.size() > 0) {
      return Math.min(finishApplication, applicationVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Getter method for finishServerRegions
   * 
   * @return finishServerRegion
   */
  public int getFinishServerRegion() {
    if (Util.isZosPlatform() && srVector.size() > 0) {
      return Math.min(finishServerRegion, srVector.size() - 1);
    } else {
      return 0;
    }
  }

  /**
   * Method used to increment the start and finish scopes displayed
   */
  public void moveNextScopes() {
    int total = scopeVector.size();
    // Pages hold 10 entries. With 25 entries: a start of 0 moves to 10–19, then to 20–24. One more
    // step keeps the end at 24 and pulls the start back to 15, so a full last page is shown.
    if (total > startScope + 10) {
      startScope += 10;
      finishScope = Math.min((startScope + 10) - 1, total - 1);
    } else if (total != 0) {
      finishScope = total - 1;
      startScope = Math.max(0, (finishScope - 10) + 1);
    } else {
      finishScope = 0;
      startScope = 0;
    }
  }

  /**
   * Method used to increment the start and finish applications displayed
   */
  public void moveNextApplications() {
    int total = applicationVector.size();
    if (total > startApplication + 10) {
      startApplication += 10;
      finishApplication = Math.min((startApplication + 10) - 1,
          total - 1);
    } else if (total != 0) {
      finishApplication = total - 1;
      startApplication = Math.max(0, (finishApplication - 10) + 1);
    } else {
      finishApplication = 0;
      startApplication = 0;
    }
  }

  /**
   * Method used to increment the start and finish JVMs displayed
   */
  public void moveNextJVMs() {
    // JVMs are currently managed as Applications
    moveNextApplications();
  }

  /**
   * Method used to increment the start and finish server regions displayed
   */
  public void moveNextServerRegions() {
    int total = srVector.size();
    if (total > startServerRegion + 10) {
      startServerRegion += 10;
      finishServerRegion = Math.min((startServerRegion + 10) - 1,
          total - 1);
    } else if (total != 0) {
      finishServerRegion = total - 1;
      startServerRegion = Math.max(0,
          (finishServerRegion - 10) + 1);
    } else {
      finishServerRegion = 0;
      startServerRegion = 0;
    }
  }

  /**
   * Method used to decrement the start and finish scopes displayed
   */
  public void movePreviousScopes() {
    int total = scopeVector.size();
    if (total > 0) {
      // Moving back never goes below 0. The end is clamped to the last entry, so with 7 entries
      // the page is 0–6.
      startScope = Math.max(startScope - 10, 0);
      finishScope = Math.min((startScope + 10) - 1, total - 1);
    } else {
      finishScope = 0;
      startScope = 0;
    }
  }

  /**
   * Method used to decrement the start and finish applications displayed
   */
  public void movePreviousApplications() {
    int total = applicationVector.size();
    if (total > 0) {
      startApplication = Math.max(startApplication - 10, 0);
      finishApplication = Math.min((startApplication + 10) - 1,
          total - 1);
    } else {
      finishApplication = 0;
      startApplication = 0;
    }
  }

  /**
   * Method used to decrement the start and finish JVMs displayed
   */
  public void movePreviousJVMs() {
    // JVMs are currently managed as Applications
    movePreviousApplications();
  }

  /**
   * Method used to decrement the start and finish server regions displayed
   */
  public void movePreviousServerRegions() {
    int total = srVector.size();
    if (total > 0) {
      startServerRegion = Math.max(startServerRegion - 10, 0);
      finishServerRegion = Math.min(
          (startServerRegion + 10) - 1, total - 1);
    } else {
      finishServerRegion = 0;
      startServerRegion = 0;
    }
  }

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the scopePanel contents by host value
   */
  public final int SORT_SCOPE_HOST = 0x2;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the scopePanel contents by port value
   */
  public final int SORT_SCOPE_PORT = 0x4;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the application panel contents by application
   * value
   */
  public final int SORT_APP_APPNAME = 0x2;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the application panel contents by application
   * server value
   */
  public final int SORT_APP_APPSERVERNAME = 0x4;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the application panel contents by node value
   */
  public final int SORT_APP_NODENAME = 0x8;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the application panel contents by cell value
   */
  public final int SORT_APP_CELLNAME = 0x10;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the application panel contents by
   * isClustered value
   */
  public final int SORT_APP_ISCLUSTERED = 0x20;
  
  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the server region panel contents by application value
   */
  public final int SORT_SR_APPNAME = 0x2;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the server region panel contents by application server value
   */
  public final int SORT_SR_APPSERVERNAME = 0x4;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the server region panel contents by node value
   */
  public final int SORT_SR_NODENAME = 0x8;

  /**
   * Constant for sorting the scope panel access to the SortableInfo objects
   * managed by this manager sort the server region panel contents by cell value
   */
  public final int SORT_SR_CELLNAME = 0x10;

  /**
   * bit-wise flag which indicate how the scope panels contents will be sorted
   */
  private int sortOrderForScopePanel = SORT_SCOPE_HOST;

  /**
   * bit-wise flag which indicate how the application panels contents will be
   * sorted
   */
  private int sortOrderForApplicationPanel = SORT_APP_APPNAME;

  /**
   * bit-wise flag which indicate how the server region panels contents will be
   * sorted
   */
  private int sortOrderForServerRegionPanel = SORT_SR_APPNAME;

  /**
   * Getter for what the sort order for the scope panel should be.
   * 
   * @return the sortOrderForScopePanel
   */
  public int getSortOrderForScopePanel() {
    return sortOrderForScopePanel;
  }

  /**
   * Getter for what the sort order for the application panel should be.
   * 
   * @return the sortOrderForApplicationPanel
   */
  public int getSortOrderForApplicationPanel() {
    return sortOrderForApplicationPanel;
  }
  
  /**
   * Getter for what the sort order for the server region panel should be.
   * 
   * @return the sortOrderForServerRegionPanel
   */
  public int getSortOrderForServerRegionPanel() {
    return sortOrderForServerRegionPanel;
  }

  /**
   * Setter for what the sort order for the scope panel should be.
   * 
   * @param sortOrder the sort order to use for the scope panel
   */
  public void setSortOrderForScopePanel(int sortOrder) {
    this.sortOrderForScopePanel = sortOrder;
  }

  /**
   * Setter for what the sort order for the application panel should be.
   * 
   * @param sortOrder the sort order to use for the application panel
   */
  public void setSortOrderForApplicationPanel(int sortOrder) {
    // Changing the order does not re-sort by itself. The new order takes effect on the next
    // sortApplications call or refresh.
    System.out.println("Setting the sort order for application stuff to "
        + sortOrder);
    this.sortOrderForApplicationPanel = sortOrder;
  }
  
  /**
   * Setter for what the sort order for the server region panel should be.
   * 
   * @param sortOrder the sort order to use for the server region panel
   */
  public void setSortOrderForServerRegionPanel(int sortOrder) {
    // As with applications, the new order is applied on the next sortServerRegions call or
    // refresh.
    System.out.println("Setting the sort order for server region stuff to "
        + sortOrder);
    this.sortOrderForServerRegionPanel = sortOrder;
  }

  /**
   * This method is called to have the scope information sorted.
   */
  public void sortScopes() {

    // the 0x1 bit selects descending order
    int sortOrder = getSortOrderForScopePanel();
    // The lowest bit of a sort order selects descending order and the remaining bits select the
    // field. For example, 5 means port order (4) descending (1), and 2 means host name ascending.
    int descending = sortOrder % 2;
    int sortCriteria = sortOrder - descending;

    if (this.scopeVector == null) {
      return;
    }
    switch (sortCriteria) {
    case SORT_SCOPE_HOST: {
      Collections.sort(this.scopeVector, new ScopeHostNameComparator());
      break;
    }
    case SORT_SCOPE_PORT: {
      Collections.sort(this.scopeVector, new ScopePortComparator());
      break;
    }
    // Unrecognised criteria fall back to sorting by host name.
    default: {
      Collections.sort(this.scopeVector, new ScopeHostNameComparator());
      break;
    }
    } // switch (sortcriteria)
  }

  /**
   * This method is called to have the application information sorted.
   */
  public void sortApplications() {
    // the 0x1 bit selects descending order
    int sortOrder = getSortOrderForApplicationPanel();
    int descending = sortOrder % 2;
    int sortCriteria = sortOrder - descending;

    if (this.applicationVector == null) {
      return;
    }
    switch (sortCriteria) {
    case SORT_APP_APPNAME: {
      Collections
          .sort(this.applicationVector, new ApplicationAppNameComparator());
      break;
    }
    case SORT_APP_APPSERVERNAME: {
      Collections.sort(this.applicationVector,
          new ApplicationAppServerNameComparator());
      break;
    }
    case SORT_APP_NODENAME: {
      Collections
          .sort(this.applicationVector, new ApplicationNodeNameComparator());
      break;
    }
    case SORT_APP_CELLNAME: {
      Collections
          .sort(this.applicationVector, new ApplicationCellNameComparator());
      break;
    }
    // Unrecognised criteria, including the clustered flag, fall back to sorting by application
    // name.
    default: {
      Collections
          .sort(this.applicationVector, new ApplicationAppNameComparator());
      break;
    }
    }// switch
  }
  
  /**
   * This method is called to have the server region information sorted.
   */
  public void sortServerRegions() {
    // the 0x1 bit selects descending order
    int sortOrder = getSortOrderForServerRegionPanel();
    int descending = sortOrder % 2;
    int sortCriteria = sortOrder - descending;

    if (this.srVector == null) {
      return;
    }
    switch (sortCriteria) {
    case SORT_SR_APPNAME: {
      Collections
          .sort(this.srVector, new ServerRegionAppNameComparator());
      break;
    }
    case SORT_SR_APPSERVERNAME: {
      Collections.sort(this.srVector,
          new ServerRegionAppServerNameComparator());
      break;
    }
    case SORT_SR_NODENAME: {
      Collections
          .sort(this.srVector, new ServerRegionNodeNameComparator());
      break;
    }
    // Any criterion other than app, app server or node name falls back to sorting by application
    // name.
    default: {
      Collections
          .sort(this.srVector, new ServerRegionAppNameComparator());
      break;
    }
    }// switch
  }

  /**
   * Private comparator object for host names, so that I can allow sorting of
   * these in the scopeVector
   */
  private class ScopeHostNameComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      String id1 = ((ScopeSortableInfo) o1).hostName;
      String id2 = ((ScopeSortableInfo) o2).hostName;

      // The direction is read from the panel's current sort order at every comparison. Changing
      // the order and re-sorting is enough to reverse the list.
      if (sortOrderForScopePanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }
    }

    public boolean equals(Object o1) {
      return o1 == this;

    }

  }

  /**
   * Private comparator object for ports, so that I can allow sorting of these in
   * the scopes vector
   */
  private class ScopePortComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      int port1 = ((ScopeSortableInfo) o1).port;
      int port2 = ((ScopeSortableInfo) o2).port;
      if (port1 > port2) {
        // Ports are compared explicitly rather than subtracted. Either way is safe here because
        // ports lie between 1 and 65535.
        if (sortOrderForScopePanel % 2 == 0) {
          return 1;
        } else {
          return -1;
        }
      } else if (port1 < port2) {
        if (sortOrderForScopePanel % 2 == 0) {
          return -1;
        } else {
          return 1;
        }
      } else {
        return 0;
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }

  }

  /**
   * Private comparator object for application names, so that I can allow sorting
   * of these in the applicationVector
   */
  private class ApplicationAppNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).appName;
      String id2 = ((ApplicationSortableInfo) o2).appName;

      if (sortOrderForApplicationPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

  /**
   * Private comparator object for application server names, so that I can allow
   * sorting of these in the applicationVector
   */
  private class ApplicationAppServerNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).appServerName;
      String id2 = ((ApplicationSortableInfo) o2).appServerName;

      if (sortOrderForApplicationPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

  /**
   * Private comparator object for application node names, so that I can allow
   * sorting of these in the applicationVector
   */
  private class ApplicationNodeNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).nodeName;
      String id2 = ((ApplicationSortableInfo) o2).nodeName;

      if (sortOrderForApplicationPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

  /**
   * Private comparator object for application cell names, so that I can allow
   * sorting of these in the applicationVector
   */
  private class ApplicationCellNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).cellName;
      String id2 = ((ApplicationSortableInfo) o2).cellName;

      if (sortOrderForApplicationPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }
  
  /**
   * Private comparator object for application names, so that I can allow sorting
   * of these in the server region panel
   */
  private class ServerRegionAppNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).appName;
      String id2 = ((ApplicationSortableInfo) o2).appName;

      if (sortOrderForServerRegionPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

  /**
   * Private comparator object for application server names, so that I can allow
   * sorting of these in the server region panel
   */
  private class ServerRegionAppServerNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).appServerName;
      String id2 = ((ApplicationSortableInfo) o2).appServerName;

      if (sortOrderForServerRegionPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

  /**
   * Private comparator object for application node names, so that I can allow
   * sorting of these in the server region panel
   */
  private class ServerRegionNodeNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).nodeName;
      String id2 = ((ApplicationSortableInfo) o2).nodeName;

      if (sortOrderForServerRegionPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

  /**
   * Private comparator object for application cell names, so that I can allow
   * sorting of these in the server region panel
   */
  private class ServerRegionCellNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      String id1 = ((ApplicationSortableInfo) o1).cellName;
      String id2 = ((ApplicationSortableInfo) o2).cellName;

      if (sortOrderForServerRegionPanel % 2 == 0) {
        return id1.compareTo(id2);
      } else {
        return id2.compareTo(id1);
      }

    }

    public boolean equals(Object o1) {
      return o1 == this;

    }
  }

}
