/*
 * Keeps the state behind one user's admin web panels and routes each panel's requests to the
 * manager that owns them. The constructor works out the caller's role from the servlet request and
 * opens an AdminClient to the local admin server. It then builds seven manager objects, each given
 * this bean, and loads the scope list. Methods named for panels (refresh, setSortPreference,
 * browseNext, browsePrevious) switch on a function name and call the matching manager. A second,
 * temporary AdminClient can be opened for another host; the public refresh uses it only when the
 * flag is set and the client exists. Failures are logged through Ras and added to a user message
 * list that callers read back with getUserMessageVector.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.net.InetAddress;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class HATSAdminBean implements HATSAdminConstants {
    private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013.";
    
    private static String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminBean"; //$NON-NLS-1$

    public HatsMsgs msgs;

    /**
     * Messages for the current request; refresh replaces it with an empty list on every call, so
     * messages added by other methods stay only until the next refresh.
     */
    private Vector userMessageVector;

    /**
     * Main connection used by most panels and by getBuildInfo; setAdminClient replaces it when the
     * user picks a new scope.
     */
    private AdminClient adminClient = null;

    // This temp admin client is being used when user selects different scope for the panels
    // that are based on JVM
    AdminClient tempAdminClient = null;

    // This boolean flag is used to decide which admin client (permanent or temp) to use to get
    // the information to be displayed on JVM based panel.
    boolean useTempAdminClient;

    private HATSAdminScopeManager scopeManager;

    private HATSAdminConnectionManager connectionManager;

    private HATSAdminUserManager userManager;

    private HATSAdminLicenseManager licenseManager;

    private HATSAdminSecurityManager securityManager;

    private HATSAdminTroubleManager troubleManager;

    private HATSAdminHelpManager helpManager;

    // 3 = administrator, 2 = operator, 1 = monitor
    private int securityRole = 3;

    /**
     * Order matters here. The role is read first, then the client is opened. The managers are
     * built next because the scope refresh below goes through scopeManager. Any exception is
     * logged and rethrown, so no half-built bean reaches the caller.
     */
    public HATSAdminBean(HatsMsgs msgs, HttpServletRequest request) throws Exception {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "<init>", "Creating a new bean");
        
        try {
            this.msgs = msgs;

            // Set the security role
            if (request.isUserInRole("HATSAdministrator")) {
                // The checks run from the highest role down, so a user with several roles gets the
                // highest one. If the user has none of the three, securityRole keeps its initial
                // value of 3.
                setSecurityRole(3);
            } else if (request.isUserInRole("HATSOperator")) {
                setSecurityRole(2);
            } else if (request.isUserInRole("HATSMonitor")) {
                setSecurityRole(1);
            }
                        
            // Create an AdminClient that points to the same admin connection used by the servlet engine
            //
            // Set the initial scope information to point at the admin server
            // for the servlet engine
            int adminPortNum = RuntimeConfig.getInt("adminPortNum",
                    2809);
            // The port comes from the adminPortNum setting and falls back to 2809 when it is not
            // set. The last argument, false, is passed as the onLocalOSMachine flag that
            // setAdminClient also takes.
            adminClient = new AdminClient(InetAddress.getLocalHost().getHostName(),
                                          adminPortNum,
                                          AdminUtil.getLocalAdminServerName(),false);
            
            // Each manager gets this bean, so it can reach the clients and add user messages
            // through it.
            scopeManager = new HATSAdminScopeManager(this);
            connectionManager = new HATSAdminConnectionManager(this);
            userManager = new HATSAdminUserManager(this);
            licenseManager = new HATSAdminLicenseManager(this);
            securityManager = new HATSAdminSecurityManager(this);
            troubleManager = new HATSAdminTroubleManager(this);
            helpManager = new HATSAdminHelpManager(this);

            // Get the list of available servers, applications and JVM and
            // store the information in the scope manager
            scopeManager.setApplicationScope(adminClient.getName());
            // The first scope load uses the permanent client. The temporary one does not exist
            // yet.
            scopeManager.refresh(adminClient);

            // The message list is first created here, after the initial scope load. From then on
            // each refresh swaps in a new one.
            userMessageVector = new Vector();
        } catch (Exception e) {
            Ras.logExceptionMessage(CLASSNAME, "<init>", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "<init>", 1, e); 
            throw e;
        }

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "<init>");
    }

    /**
     * The temporary client is used only when both conditions hold. If the flag is set but
     * createTempAdminClient has not succeeded, the call falls back to the permanent client.
     */
    public boolean refresh(String function) {
        if (useTempAdminClient && tempAdminClient != null) {
            return refresh(function, tempAdminClient);
        } else {
            return refresh(function, adminClient);
        }
    }

    // To make thread safe method put as synchronized
    private synchronized boolean refresh(String function, AdminClient ac) {
        // Because this method is synchronized on the bean, two requests in the same session cannot
        // refresh managers at the same time. The selected client is passed to the manager, and the
        // manager does not read it from the bean.
        if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "refresh", function, ac.getName());
        
        try {
            // A new list is created here and the old one is not cleared, so a caller that already
            // holds the previous Vector keeps the old messages.
            userMessageVector = new Vector();

            // A function name that matches no branch refreshes nothing and still returns true.
            // Some names share a branch, for example viewLog and setLogOptions both reload the log
            // info.
            if (function.equals("manageScope")
                    || function.equals("newScope")
                    || function.equals("selectApplication")
                    || function.equals("selectJVM")) {
                scopeManager.refresh(ac);
            } else if (function.equals("manageHostConnections")
                    || function.equals("hostConnectionDetails")
                    || function.equals("manageDatabaseConnections")
                    || function.equals("databaseConnectionDetails")) {
                connectionManager.refreshConnections(ac);
            } else if (function.equals("viewConnectionPools")) {
                connectionManager.refreshConnectionPools(ac);
            } else if (function.equals("viewPoolDefinitions")
                    || function.equals("poolDefinitionDetails")) {
                connectionManager.refreshPoolDefinitions(ac);
            } else if (function.equals("userLists")
                    || function.equals("userListMembers")) {
                userManager.refresh(ac);
            } else if (function.equals("licenseUsage")
                    || function.equals("setLicenseOptions")) {
                licenseManager.refresh(ac);
            } else if (function.equals("applicationPasswords")) {
                securityManager.refresh(ac);
            } else if (function.equals("viewLog")) {
                troubleManager.refreshLogInfo(ac);
            } else if (function.equals("setLogOptions")) {
                troubleManager.refreshLogInfo(ac);
            } else if (function.equals("setTraceOptions")) {
                troubleManager.refreshTraceInfo(ac);
            }
        } catch (Exception e) {
            // The same message key is used whatever went wrong. The exception itself goes only to
            // the log and trace.
            addUserMessage(2, "KEY_ERROR_WHILE_OBTAINING_INFORMATION");

            Ras.logExceptionMessage(CLASSNAME, "refresh", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "refresh", 1, e);
            
            return false;
        }
        if (Ras.anyTracing)  Ras.traceExit(CLASSNAME, "refresh");
        
        return true;
    }

    /**
     * Clicking the column that is already active flips its direction, and clicking another column
     * selects that column. Values come in pairs (0,1), (2,3) and so on. If the current order is 4
     * and 4 is asked for again, 5 is stored, and sending 5 again stores 4. If the current order is
     * 4 and 2 is asked for, 2 is stored as it is.
     */
    public boolean setSortPreference(String function, int sortPreference) {
        int currentSortPreference;
        int adjustedSortPreference;
        // This picks the other value of the pair. An even value goes up by one and an odd value
        // goes down by one, so 6 gives 7 and 7 gives 6.
        if (sortPreference % 2 == 0) {
            adjustedSortPreference = sortPreference + 1;
        } else {
            adjustedSortPreference = sortPreference - 1;
        }

        if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "setSortPReference", function);
        try {
            if (function.equals("manageScope")) {
                currentSortPreference = scopeManager.getSortOrderForScopePanel();
                // The other branches below use the same compare-then-toggle pattern, each on its
                // own manager's stored order.
                if (sortPreference == currentSortPreference) {
                    scopeManager.setSortOrderForScopePanel(adjustedSortPreference);
                } else {
                    scopeManager.setSortOrderForScopePanel(sortPreference);
                }
            } else if (function.equals("newScope")) {
                // No need to do anything, just return true
            } else if (function.equals("selectApplication")
                    || function.equals("selectJVM")) {
                currentSortPreference = scopeManager.getSortOrderForApplicationPanel();
                if (sortPreference == currentSortPreference) {
                    scopeManager.setSortOrderForApplicationPanel(adjustedSortPreference);
                } else {
                    scopeManager.setSortOrderForApplicationPanel(sortPreference);
                }
            } else if (function.equals("selectServerRegion")) {
                currentSortPreference = scopeManager.getSortOrderForServerRegionPanel();
                if (sortPreference == currentSortPreference) {
                    scopeManager.setSortOrderForServerRegionPanel(adjustedSortPreference);
                } else {
                    scopeManager.setSortOrderForServerRegionPanel(sortPreference);
                }
            } else if (function.equals("manageHostConnections")) {
                currentSortPreference = connectionManager.getSortHostConnPreference();
                if (sortPreference == currentSortPreference) {
                    connectionManager.setSortHostConnPreference(adjustedSortPreference);
                } else {
                    connectionManager.setSortHostConnPreference(sortPreference);
                }
            } else if (function.equals("manageDatabaseConnections")) {
                currentSortPreference = connectionManager.getSortDBConnPreference();

                if (sortPreference == currentSortPreference) {
                    connectionManager.setSortDBConnPreference(adjustedSortPreference);
                } else {
                    connectionManager.setSortDBConnPreference(sortPreference);
                }
            } else if (function.equals("viewConnectionPools")) {
                currentSortPreference = connectionManager.getSortConnPoolPreference();

                if (sortPreference == currentSortPreference) {
                    connectionManager.setSortConnPoolPreference(adjustedSortPreference);
                } else {
                    connectionManager.setSortConnPoolPreference(sortPreference);
                }
            } else if (function.equals("viewPoolDefinitions")) {
                currentSortPreference = connectionManager.getSortPoolDefPreference();

                if (sortPreference == currentSortPreference) {
                    connectionManager.setSortPoolDefPreference(adjustedSortPreference);
                } else {
                    connectionManager.setSortPoolDefPreference(sortPreference);
                }
            } else if (function.equals("userLists")) {
                currentSortPreference = userManager.getSortUserListPreference();

                if (sortPreference == currentSortPreference) {
                    userManager.setSortUserListPreference(adjustedSortPreference);
                } else {
                    userManager.setSortUserListPreference(sortPreference);
                }
            } else if (function.equals("userListMembers")) {
                currentSortPreference = userManager.getSortUserListMemberPreference();

                if (sortPreference == currentSortPreference) {
                    userManager.setSortUserListMemberPreference(adjustedSortPreference);
                } else {
                    userManager.setSortUserListMemberPreference(sortPreference);
                }
            } else if (function.equals("licenseUsage")) {
                currentSortPreference = licenseManager.getSortLicensePreference();
                if (sortPreference == currentSortPreference) {
                    licenseManager.setSortLicensePreference(adjustedSortPreference);
                } else {
                    licenseManager.setSortLicensePreference(sortPreference);
                }
            }
        } catch (Exception e) {
            addUserMessage(2, "KEY_ERROR_WHILE_SETTING_SORT_PREFERENCE");

            Ras.logExceptionMessage(CLASSNAME, "setSortPreference", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "setSortPreference", 1, e);
            
            return false;
        }
        if (Ras.anyTracing)  Ras.traceExit(CLASSNAME, "setSortPReference");
        
        return true;
    }

    /**
     * This moves the named panel to its next page of rows. newScope and any name not listed do
     * nothing and return true. Only userLists among the user panels can be paged.
     */
    public boolean browseNext(String function) {
        if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "browseNext", function);
        
        try {
            if (function.equals("manageScope")) {
                scopeManager.moveNextScopes();
            } else if (function.equals("newScope")) {
            } else if (function.equals("selectApplication")) {
                scopeManager.moveNextApplications();
            } else if (function.equals("selectJVM")) {
                scopeManager.moveNextJVMs();
            } else if (function.equals("manageHostConnections")) {
                connectionManager.moveNextHostConns();
            } else if (function.equals("manageDatabaseConnections")) {
                connectionManager.moveNextDBConns();
            } else if (function.equals("viewConnectionPools")) {
                connectionManager.moveNextConnPools();
            } else if (function.equals("viewPoolDefinitions")) {
                connectionManager.moveNextPoolDefs();
            } else if (function.equals("userLists")) {
                userManager.moveNextUserPools();
            } else if (function.equals("licenseUsage")) {
                licenseManager.moveNextLicenseUsageInfos();
            }
        } catch (Exception e) {
            addUserMessage(2, "KEY_ERROR_WHILE_BROWSING_RIGHT");

            Ras.logExceptionMessage(CLASSNAME, "browseNext", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "browseNext", 1, e);
            
            return false;
        }
        if (Ras.anyTracing)  Ras.traceExit(CLASSNAME, "browseNext");
        
        return true;
    }

    /**
     * This mirrors browseNext for the same function names, calling each manager's previous-page
     * method. An exception becomes a message keyed for browsing left.
     */
    public boolean browsePrevious(String function) {
        if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "browsePrevious", function);
        
        try {
            if (function.equals("manageScope")) {
                scopeManager.movePreviousScopes();
            } else if (function.equals("newScope")) {
            } else if (function.equals("selectApplication")) {
                scopeManager.movePreviousApplications();
            } else if (function.equals("selectJVM")) {
                scopeManager.movePreviousJVMs();
            } else if (function.equals("manageHostConnections")) {
                connectionManager.movePreviousHostConns();
            } else if (function.equals("manageDatabaseConnections")) {
                connectionManager.movePreviousDBConns();
            } else if (function.equals("viewConnectionPools")) {
                connectionManager.movePreviousConnPools();
            } else if (function.equals("viewPoolDefinitions")) {
                connectionManager.movePreviousPoolDefs();
            } else if (function.equals("userLists")) {
                userManager.movePreviousUserPools();
            } else if (function.equals("licenseUsage")) {
                licenseManager.movePreviousLicenseUsageInfos();
            }
        } catch (Exception e) {
            addUserMessage(2, "KEY_ERROR_WHILE_BROWSING_LEFT");

            Ras.logExceptionMessage(CLASSNAME, "browsePrevious", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "browsePrevious", 1, e);
            
            return false;
        }
        if (Ras.anyTracing)  Ras.traceExit(CLASSNAME, "browsePrevious");
        
        return true;
    }

    /**
     * This opens a client for the host and port currently selected in the scope manager. It does
     * not set useTempAdminClient, so refresh keeps using the permanent client until
     * useTempAdminClient(true) is called.
     */
    public boolean createTempAdminClient(String localAdminServerName) {
    	if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "createTempAdminClient", localAdminServerName);

        try {
            boolean onLocalOSMachine = false;
            
            // The onLocalOSMachine flag is fixed to false for this remote-scope client, while
            // createLocalTempAdminClient passes true.
            tempAdminClient = new AdminClient(scopeManager.getCurrentHost(),
                    scopeManager.getCurrentPort(), localAdminServerName, onLocalOSMachine);
        } catch (Exception e) {
            addUserMessage(3,
                    "KEY_ERROR_UNABLE_TO_ADMINISTER_APPLICATION");

            Ras.logExceptionMessage(CLASSNAME, "createTempAdminClient", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "createTempAdminClient", 1, e);
            
            return false;
        }
        return true;
    }

    /**
     * This builds the temporary client against the local host and the local admin server name, the
     * same target the constructor uses. It replaces any temporary client made earlier.
     */
    public boolean createLocalTempAdminClient() {
        if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "createTempAdminClient");

        try {
            tempAdminClient = new AdminClient(InetAddress.getLocalHost().getHostName(),
                    2809/*TODO: Should not hard code this*/, AdminUtil.getLocalAdminServerName(),true);
        } catch (Exception e) {
            addUserMessage(3,
                    "KEY_ERROR_UNABLE_TO_ADMINISTER_APPLICATION");

            Ras.logExceptionMessage(CLASSNAME, "createTempAdminClient", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "createTempAdminClient", 1, e);
            
            return false;
        }
        return true;
    }

    // Set a new AdminClient
    // This will be used while setting new scope
    public boolean setAdminClient(String hostname, int port, String localAdminServerName, boolean onLocalOSMachine) {
        if (Ras.anyTracing)  Ras.traceEntry(CLASSNAME, "setAdminClient", "host=" + hostname + "port=" + port + "localAdminServerName=" + localAdminServerName + "useLocal=" + onLocalOSMachine);
        
        try {
            // Check if Server: JVM can actually be pinged or not
            String[] adminServerNames = AdminClient.getAdminUtil().getAdminServerNames(hostname, port);
            // The host is probed first. The permanent client is replaced only when at least one
            // admin server name comes back. On a null or empty result, or on an exception, the old
            // client and scope stay in place and false is returned.
            if (adminServerNames != null && adminServerNames.length > 0) {
                adminClient = new AdminClient(hostname, port, localAdminServerName, onLocalOSMachine);
            } else {
                addUserMessage(3,
                        "KEY_ERROR_UNABLE_TO_SELECT_SCOPE");
                if (Ras.anyTracing) Ras.trace(CLASSNAME, "setAdminClient", "Runtime not found. Not changing scope");
                
                return false;
            }
        } catch (Exception e) {
            addUserMessage(3,
                    "KEY_ERROR_UNABLE_TO_SELECT_SCOPE");

            Ras.logExceptionMessage(CLASSNAME, "setAdminClient", 1, e);
            if (Ras.anyTracing) Ras.traceException(CLASSNAME, "setAdminClient", 1, e);
            
            return false;
        }
        if (Ras.anyTracing)  Ras.traceExit(CLASSNAME, "setAdminClient");
        
        return true;
    }

    /**
     * This asks the permanent client for the build details and never uses the temporary one.
     * Throwable is caught as well as Exception, so even errors become a user message, and the
     * result is then null.
     */
    public String[] getBuildInfo() {
        String[] buildInfo = null;

        try {
            buildInfo = adminClient.getServerBuildInformation();
        } catch (Throwable t) {
            addUserMessage(3, "KEY_UNABLE_TO_GET_BUILD_INFO");
            Ras.logExceptionMessage(CLASSNAME, "getBuildInfo", 1, t);
            if (Ras.anyTracing)  Ras.traceException(CLASSNAME, "getBuildInfo", 1, t);

        }

        return buildInfo;
    }

    public int getSecurityRole() {
        return securityRole;
    }

    /**
     * Any value other than 1, 2 or 3 is ignored and the current role is kept.
     */
    public void setSecurityRole(int role) {
        if (role == 3 || role == 2
                || role == 1) {
            securityRole = role;
        }
    }

    /**
     * Messages are added in call order to the current list. The constructor sets this list up, so
     * these overloads can only be used once construction has finished.
     */
    public void addUserMessage(int type, String message) {
        // Create user message object
        userMessageVector.add(new HATSAdminUserMessageInfo(type, message));
    }

    public void addUserMessage(int type, String message, String param1) {
        // Create user message object
        userMessageVector.add(new HATSAdminUserMessageInfo(type, message, param1));
    }

    public void addUserMessage(int type, String message, String param1, String param2) {
        // Create user message object
        userMessageVector.add(new HATSAdminUserMessageInfo(type, message, param1, param2));
    }

    public void addUserMessage(int type, String message, String param1, String param2, String param3) {
        // Create user message object
        userMessageVector.add(new HATSAdminUserMessageInfo(type, message, param1, param2, param3));
    }

    public Vector getUserMessageVector() {
        return userMessageVector;
    }

    // ----- Role specific ------
    //
    public boolean isMonitor() {
        return (securityRole == 1);
    }

    public boolean isOperator() {
        return (securityRole == 2);
    }

    public boolean isAdministrator() {
        return (securityRole == 3);
    }

    /**
     * This only changes which client refresh picks; it does not create or close any client.
     */
    public void useTempAdminClient(boolean flag) {
        useTempAdminClient = flag;
    }

    public boolean isUsingTempAdminClient() {
        return useTempAdminClient;
    }

    public HATSAdminConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public HATSAdminScopeManager getScopeManager() {
        return scopeManager;
    }

    public HATSAdminUserManager getUserManager() {
        return userManager;
    }

    public HATSAdminLicenseManager getLicenseManager() {
        return licenseManager;
    }

    public HATSAdminSecurityManager getSecurityManager() {
        return securityManager;
    }

    public HATSAdminTroubleManager getTroubleManager() {
        return troubleManager;
    }

    public HATSAdminHelpManager getHelpManager() {
        return helpManager;
    }

    public AdminClient getAdminClient() {
        return adminClient;
    }

    public AdminClient getTempAdminClient() {
        return tempAdminClient;
    }

    /**
     * Each char becomes exactly four lowercase hex digits, so the result is four times as long as
     * the input. For example "Ab" becomes "0041" + "0062" = "00410062". An empty input gives an
     * empty string.
     */
    public static String encode(String id) {
        String encoded = "";
        int length = id.length();
        for (int i = 0; i < length; i++) {
            char c = id.charAt(i);
            // Prefixing four zeros and keeping the last four characters pads short hex values. 'A'
            // is 41 in hex, so "000041" is cut to "0041". A char is 16 bits, so the hex part never
            // has more than four digits.
            String temp = "0000" + Integer.toHexString((int) c);
            int tempLength = temp.length();
            encoded = encoded + temp.substring(tempLength - 4, tempLength);
        }
        return encoded;
    }

    /**
     * This reverses encode by reading the input four hex digits at a time. The length must be a
     * multiple of four, or substring throws on the last short group. For example "00410062" gives
     * 0x41 and 0x62, which is "Ab".
     */
    public static String decode(String id) {
        String decoded = "";
        int length = id.length();
        for (int i = 0; i < length; i = i + 4) {
            String buffer = id.substring(i, i + 4);
            int temp = Integer.parseInt(buffer, 16);
            buffer = String.valueOf((char) temp);
            decoded = decoded + buffer;
        }
        return decoded;
    }

    /**
     * This says whether a function works on a single JVM and so needs one chosen first.
     * applicationPasswords, setLicenseOptions and setLogOptions always do. viewLog and
     * setTraceOptions do unless the operation is their file download, and a null operation counts
     * as not downloading. For example ("viewLog", null) gives true, and ("viewLog",
     * "downloadLogFile") gives false.
     */
    public static boolean isJVMScopeNeededForFunction(String function, String operation) {
        if (function.equals("applicationPasswords") 
                || function.equals("setLicenseOptions") 
                || (function.equals("viewLog") && (operation == null ||
                    !operation.equals("downloadLogFile"))) 
                    || function.equals("setLogOptions") 
                    || (function.equals("setTraceOptions") && (operation == null ||
                            !operation.equals("downloadTraceFile")))
                            ) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * This is true only when Util.isZosPlatform() is true. In that case viewLog needs a server
     * region unless it is downloading the log. setTraceOptions needs one only when the operation
     * is exactly downloadTraceFile, the reverse of its JVM rule above. For example
     * ("setTraceOptions", null) gives false here.
     */
    public static boolean isServerRegionSelectionNeeded(String function, String operation) {
    	if (Util.isZosPlatform() && ((function.equals("viewLog") && (operation == null ||
                !operation.equals("downloadLogFile"))) 
                || (function.equals("setTraceOptions") && operation != null &&
                            operation.equals("downloadTraceFile")))
                            ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Only the first char is upper-cased and the rest is copied as it is, so "scope" becomes
     * "Scope". The input must be non-empty, because charAt(0) throws on an empty buffer.
     */
    public String startWithUpperCase(String lowercaseString) {
    	StringBuffer buffer = new StringBuffer(lowercaseString);
    	char firstLetter = buffer.charAt(0);
    	buffer.setCharAt(0, Character.toUpperCase(firstLetter));
    	
    	return buffer.toString();
    }
}
