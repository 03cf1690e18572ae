package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Class to expose the management of directories
 */
public class Directory extends Observable {
   private String className; // specifies the real Java class
   // with implementation
   private int groupType; // specifies how groups
   // are handled in directory
   private java.io.Serializable dirInfoObject; // generic object to
   // hold the
   // DirectoryInfo

   private transient DirectoryIntf dirImpl = null; // reference to
   // implementation

   private transient User credentials = null; // associated User
   private transient boolean isAdmin = false; // admin flag
   private transient boolean authenticated = false; // authenticatee
   // flag

   private static Hashtable activeDirs = new Hashtable(); // currently
   // used
   // directories
   private static Hashtable defaultDirs = new Hashtable(); // defaults

   private Group myRootGroup = null; // Root group
   private Hashtable userHashtable = new Hashtable(); // Hashtable
   // (by String)
   // of all
   // users
   private Hashtable groupHashtable = new Hashtable(); // Hashtable
   // (by String)
   // of all
   // groups
   private boolean localCache = false; // session-only cache flag
   private boolean cachedAllUsers = false; // All users cached flag
   private boolean disableNotify = false; // Disable notification
   // flag

   private Hashtable sc = new Hashtable(4); // cache search
   // criteria Elements
   // as keys,
   // Hashtable of users as
   // value

   private boolean authAsAdmin = false;
   private boolean authAsUser = false;
   private User authUser = null; // information on
   // authentication

   public static final int FLAT_MULTI_GRP = 1;
   public static final int HIER_SINGLE_GRP = 2;

   // ERROR MESSAGE KEYS
   private static final String EX_DUP_USER = "EX_DUP_USER";
   private static final String EX_DUP_GROUP = "EX_DUP_GROUP";

   private static final String EX_NO_USER = "EX_NO_USER";
   private static final String EX_NO_GROUP = "EX_NO_GROUP";

   private static final String EX_USER_AUTH_REJECT = "EX_USER_AUTH_REJECT";
   private static final String EX_GROUP_NOT_EMPTY = "EX_GROUP_NOT_EMPTY";

   // NOTIFICATION MESSAGES
   public static final String N_SET_ACTIVE_DIR = "setActiveDirectory";
   public static final String N_CHANGE_USER = "changedUser";
   public static final String N_DELETE_GROUP = "deleteGroup";
   public static final String N_CHANGE_GROUP = "changedGroup";
   public static final String N_SET_USERFILTER = "userfilterAllowed";

   // Trace Stuff
   private static final String TRC_CLASS_NAME = "Directory";

   private static final String TRC_UPDATE_LOCAL_CACHE = "updating local cache";

   private static final String DEFAULT = "default";

   // *************************************************************************

   /*
    * These two strings identify the registered Class for the two built in
    * directories. They must be found in the CLASSPATH
    */
   public static final String OOCS_CLASS_NAME = "com.ibm.eNetwork.HODUtil.services.config.client.DirImplOOCS";
   public static final String LDAP_CLASS_NAME = "com.ibm.eNetwork.HODUtil.services.config.client.DirImplLDAP";
   // These are two user groups that will always exist
   public static final String ODS_SHIPPED_DEFAULTS = "OnDemand User Shipped Defaults";
   public static final String ODS_ALL_USERS = "OnDemand All Users";

   private Directory() {
   }

   public Directory(DirectoryIntf impl, int type, java.io.Serializable dInfoObject) {
      dirImpl = impl;
      className = impl.getClass().getName();
      groupType = type;
      dirInfoObject = dInfoObject;
   }

   public boolean isLDAP() {
      if (className.equals(LDAP_CLASS_NAME))
         return true;
      return false;
   }

   public DirectoryIntf getDirectoryImpl() {
      return dirImpl;
   }

   public boolean testConfiguration() throws DirectoryException {
      if (dirImpl == null)
         return false;
      return dirImpl.testConfiguration();
   }

   // ********** CACHING METHODS **************************************

   public void refresh() {
      flushLocalCache();
   }

   // ********** DIRECTORY RELATED METHODS ****************************

   // Decides which Directory Impl to use and returns that object
   /**
    * Returns the currently active directory for the session. Directory
    * information is maintained in two persistent locations. One location
    * is called 'Active' and one is called 'Default'. The default
    * location holds all the DirectoryInfo. The active location holds an
    * instance of DirectoryInfo as well as a 'type' flag. This allows the
    * default case to hold multiple DirectoryInfo objects for different
    * directories. The active area holds look like the default area when
    * a single DirectoryInfo object is stored in the default area.
    * 
    * <br>
    * This method looks at the active area. If active Directory info has
    * not been set then the default area is used and the active area is
    * filled in at that time.
    * <p>
    * The Local Directory Information services running on the server are
    * used to obtain this information. </p>
    * 
    * @return The currently active Directory object
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public static Directory getActiveDirectory() throws DirectoryException {
      return Directory.getActiveDirectory(null);
   }

   /**
    * Returns the currently active directory for the session. Directory
    * information is maintained in two persistent locations. One location
    * is called 'Active' and one is called 'Default'. The default
    * location holds all the DirectoryInfo. The active location holds an
    * instance of DirectoryInfo as well as a 'type' flag. This allows the
    * default case to hold multiple DirectoryInfo objects for different
    * directories. The active area holds look like the default area when
    * a single DirectoryInfo object is stored in the default area.
    * 
    * <br>
    * This method looks at the active area. If active Directory info has
    * not been set then the default area is used and the active area is
    * filled in at that time.
    * <p>
    * The Local Directory Information services running on the server are
    * used to obtain this information. </p>
    * 
    * @param observer
    *            Specified observer to be added to this Directory as an
    *            observer. The observer is not added if null is
    *            specified.
    * @return The currently active Directory object
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public static Directory getActiveDirectory(Observer observer) throws DirectoryException {

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getActiveDirectory");
      }

      try {

         Directory d = (Directory) activeDirs.get(DEFAULT);
         if (d != null) {
            if (observer != null) {
               d.addObserver(observer);
            }
            if (trace != null)
               trace.logMessage(2, "found active directory in table: " + d.className);

            return d;
         }

         // Since active directory info has not been set yet, use
         // default
         Directory defaultDir = getDefaultDirectory();
         DirectoryInfo dInfo = (DirectoryInfo) defaultDir.getDirInfo();
         if (dInfo != null && !dInfo.getClassName().equals(OOCS_CLASS_NAME)) {
            // default directory is not OOCS
            dInfo = new DirectoryInfo("host", 0, dInfo.getClassName(), dInfo.getGroupType(),
                        dInfo.getDirInfo());

            Directory retDir = new Directory();

            retDir.dirImpl = (DirectoryIntf) (Class.forName(dInfo.getClassName())
                                                   .getConstructor(
                                                               directoryInfoClass == null
                                                                        ? (directoryInfoClass = classForName("com.ibm.eNetwork.HODUtil.services.config.client.DirectoryInfo"))
                                                                        : directoryInfoClass)
                                                   .newInstance(dInfo));
            retDir.className = dInfo.getClassName();
            retDir.groupType = dInfo.getGroupType();

            retDir.dirInfoObject = dInfo.getDirInfo();

            d = retDir;

            // Place the Directory object in the active table, and in
            // the default table too if it is OOCS
            activeDirs.put(DEFAULT, d);
            if (OOCS_CLASS_NAME.equals(retDir.dirImpl.getClass().getName())) {
               defaultDirs.put(DEFAULT, d);
            }

            if (trace != null)
               trace.logMessage(2, "added active directory to table: " + d.className);

            if (observer != null) {
               retDir.addObserver(observer);
            }
            return retDir;
         } else {
            if (trace != null)
               trace.logMessage(1,
                           "Active Directory not set, returning default Directory");
            activeDirs.put(DEFAULT, defaultDir);
            if (observer != null) {
               defaultDir.addObserver(observer);
            }
            return defaultDir;
         }
      } catch (DirectoryException de) {
         throw de;
      } catch (Exception e) {
         if (trace != null) {
            trace.logMessage(1, "" + e);
            trace.logException(3, e);
         }
         throw new NoDirectoryException("" + e);
      }
   }

   /**
    * Returns the default directory for the session. Directory
    * information is maintained in two persistent locations. One location
    * is called 'Active' and one is called 'Default'. The default
    * location holds all the DirectoryInfo. The active location holds an
    * instance of DirectoryInfo as well as a 'type' flag. This allows the
    * default case to hold multiple DirectoryInfo objects for different
    * directories. The active area holds look like the default area when
    * a single DirectoryInfo object is stored in the default area.
    * <p>
    * This method always returns the ODS directory info which is always
    * stored in the default area. The Local Directory Information
    * services running on the server are used to obtain this information.
    * </p>
    * 
    * @return The default Directory object
    */
   public static Directory getDefaultDirectory() throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getDefaultDirectory");
      }

      Directory d = (Directory) defaultDirs.get(DEFAULT);
      if (d != null) {
         if (trace != null)
            trace.logMessage(2, "found default directory in table: ");
         return d;
      }

      // Since the default directory info has not been set yet, built
      // it.
      // This should always be an ODS OOCS forwarder.
      d = new Directory();
      // The forwarder to the configuration server is loaded by name; without it no directory.
      try {
         d.dirImpl = (DirectoryIntf) Class.forName(OOCS_CLASS_NAME).newInstance();
      } catch (Exception e) {
         throw new NoDirectoryException(OOCS_CLASS_NAME + ": " + e);
      }
      d.className = d.dirImpl.getClass().getName();
      d.groupType = Directory.FLAT_MULTI_GRP;

      d.dirInfoObject = d.dirImpl.getActiveDirInfo();
      defaultDirs.put(DEFAULT, d);

      return d;
   }

   /**
    * <p>
    * Allows the specification of an alternate directory for keeping
    * OnDemand information. Any failure while activating is only traced.
    * </p>
    * 
    * @param d
    *            Directory which contains the DirectoryInfo to set. The
    *            DirectoryInfo may specify an Anchor user account.
    * @exception DirectoryActivationException
    *                Declared for directory info problems.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public static void setActiveDirectory(Directory d) throws DirectoryActivationException,
            DirectoryException {

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "setActiveDirectory");
         trace.logMessage(3, "className = " + d.className);
      }

      try {
         // If this forwarder is OOCS store this information in the
         // default area.
         if (OOCS_CLASS_NAME.equals(d.dirImpl.getClass().getName())) {
            defaultDirs.put(DEFAULT, d);
         }

         Directory defaultDir = Directory.getDefaultDirectory();
         DirectoryInfo dInfo = new DirectoryInfo("host", 0, (String) d.getClassName(),
                     d.getGroupType(), (Serializable) d.getDirInfo());
         defaultDir.dirImpl.setActiveDirInfo(dInfo);

         Directory old = (Directory) activeDirs.get(DEFAULT);
         activeDirs.put(DEFAULT, d);

         Environment env = Environment.createEnvironment();
         env.getUser().setDirectory(d);

         if (old != null)
            old.notifyChange(N_SET_ACTIVE_DIR);

         return;
      } catch (Exception e) {
         if (trace != null) {
            trace.logMessage(1, "" + e);
            trace.logException(3, e);
         }
      }

      return;
   }

   // ********** INTERNAL METHOD TO CLEAR LOCAL CACHE *****************

   private void flushLocalCache() {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "flushLocalCache");
      }

      myRootGroup = null;
      cachedAllUsers = false;
      userHashtable.clear();
      if (sc != null)
         sc.clear();

   }

   // ********** GROUP RELATED METHODS ************

   /**
    * Returns the root group for this Directory. The root group may be an
    * ODS convenience group. This information may be cached by the
    * Directory. The very first time this method is invoked a call will
    * be made to the underlying layer to retrieve the top level group.
    * After that point, that information will be held within the Client
    * Configuration layer. The administrator should call refresh() if a
    * new group is added to the information using the LDAP Server
    * Administrative tools.
    * 
    * @return The root group of the Directory
    * @exception DirectoryException
    *                is a specific type of DirectoryException
    */
   public Group getRootGroup() throws DirectoryException {
      Group retGrp = null;

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getRootGroup");
      }

      if (myRootGroup == null) {
         // Get it from the underlying forwarder and store it locally
         myRootGroup = dirImpl.getRootGroup();
         myRootGroup.setDirectoryForWholeGroup(myRootGroup, this);
         groupHashtable.clear();
         buildUserHashtable(myRootGroup);

         if (trace != null) {
            trace.logMessage( 2, "groupHashtable.size = "+groupHashtable.size() );

            if( ClientConfigTrace.isTraceLevel( 3 ) )
            {
                int count = 0;
                for( Enumeration e = groupHashtable.keys(); e.hasMoreElements(); )
                {
                    trace.logMessage( 3, "group [" + count++ +"] = "+e.nextElement() );
                }
            }
         }

         localCache = true;
      }

      retGrp = myRootGroup;

      return retGrp;
   }

    private void printOutAllGroups( Group parentGroup )
    {
        Vector subGroups = parentGroup.getSubGroups();

        for( int i = 0; i < subGroups.size(); i++ )
        {
            ClientConfigTrace trace = null;
            if( ClientConfigTrace.isTraceOn() )
            {
                trace = new ClientConfigTrace(TRC_CLASS_NAME, parentGroup + " is parent of "+ subGroups.elementAt(i) );
            }

            printOutAllGroups( (Group) subGroups.elementAt(i) );
        }
    }

   private void buildUserHashtable(Group topGroup) {
       printOutAllGroups( topGroup );

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "buildUserHashtable");
      }

      if (topGroup == null) {
         return;
      }
      if (topGroup.getName() == null || topGroup.getName().equals("")) {
         return;
      }

      // Walk the group and place all the users into the hashtable
      // Place the top group into the hashtable
      groupHashtable.put(topGroup.getName(), topGroup);
      if (trace != null)
         trace.logInfo("put group, name = " + topGroup.getName());

      Vector subGroups = topGroup.getSubGroups();

      Enumeration subGroupEnum = (subGroups.elements());
      while (subGroupEnum.hasMoreElements()) {
          buildUserHashtable( (Group) subGroupEnum.nextElement() );
      }
   }

   // ********** USER RELATED METHODS *******************************

   /**
    * Returns the user information for the user name provided.
    * 
    * @param userName
    *            User name of the requested user information.
    * @return User information if the username is found. null otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public User getUser(String userName) throws DirectoryException {
      return getUser(userName, false);
   }

   /**
    * Returns the user information for the user name provided.
    * 
    * @param userName
    *            User name of the requested user information.
    * @param noStubLookup
    *            If true, don't do a lookup to the ldap server if the
    *            user object is stubbed out
    * @return User information if the username is found. null otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public User getUser(String userName, boolean noStubLookup) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getUser(" + userName + ")");
      }

      if (localCache && userHashtable.size() > 0 && userHashtable.get(userName) != null) {
         // Get it out of our cached local Hashtable below
         User cachedUser = (User) userHashtable.get(userName);
         if (cachedUser == null) {
            return null;
         }
         if (cachedUser.isStubType() && !noStubLookup) {
            // go back to IDS to get user type information
            cachedUser.setUserType(dirImpl.getUser(userName).getUserType());
            cachedUser.setStubType(false);
         }
         User copyUser = (User) cachedUser.clone();
         copyUser.setDirectory(this);
         return copyUser;
      }

      // Get it from the underlying forwarder (we haven't started
      // caching it yet).
      // There is always the SC map that could
      // optimize this for users retrieved in a search operation

      User retUser = null;

      retUser = (User) userHashtable.get(userName);
      if (retUser == null) {
         retUser = dirImpl.getUser(userName);
      }
      if (retUser != null) {
         if (retUser.isStubType() && !noStubLookup) {
            // go back to IDS to get user type information
            retUser.setUserType(dirImpl.getUser(userName).getUserType());
            retUser.setStubType(false);
         }
         retUser = (User) retUser.clone();
         retUser.setDirectory(this);
      }

      return retUser;
   }

   /**
    * Authenticates the end user, returning user info upon success.
    * 
    * @param userName
    *            UserName of the user logging on.
    * @param password
    *            Password of the user logging on.
    * @return User information if the username is found. null otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public User logonEndUser(String userName, String password) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "logonEndUser(" + userName + ")");
      }

      User retUser = dirImpl.logonEndUser(userName, encryptPassword(password));
      retUser.setDirectory(this);
      return retUser;
   }

   /**
    * Returns a vector of Strings which represent the users who are
    * assigned the tole of administrators of this Directory. This method
    * would be necessary to maintain a constant admin list between
    * directory changes.
    * 
    * @return Vector of User objects. Each User Object represents a user
    *         that has administrator authority. A valid vector always
    *         returned. In a new Directory, this may map to the
    *         administrators of the system.
    * @exception DirectoryException
    *                Generic Directory exception
    */
   public Vector getAdminIds() throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getAdminIds");
      }

      return dirImpl.getAdminIds();
   }

   /**
    * This method is used to support simple end user authentication
    * mechanisms such as Kerberos. This returns information to the user
    * only if their real identification string matches the string
    * provided as a parameter. The authenticated string is provided by
    * such specific authentication support.
    * 
    * @param multicodedRealName
    *            The end user's OS-provided ID. Following Java
    *            conventions, it is encoded using the current device
    *            character set. To make searching easier and more
    *            efficient, it needs to be converted via Character
    *            Converter methods to normalized Unicode.
    * @return no elements if no match, exactly one element is a
    *         successful lookup (unique match), more than one element in
    *         the vector if the match is ambiguous.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public Vector searchForUser(String multicodedRealName) throws DirectoryException {

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "searchForUser("
                     + multicodedRealName + ")");
      }

      Vector retVector = null;

      // Always get it from the underlying implementation
      retVector = dirImpl.searchForUser(multicodedRealName);
      Enumeration userEnum = retVector.elements();
      while (userEnum.hasMoreElements()) {
         ((User) userEnum.nextElement()).setDirectory(this);
      }

      return retVector;
   }

   // ********** GROUP RELATED METHODS ************

   /**
    * Returns the group information for the group name provided.
    * 
    * @param groupName
    *            Group name of the requested group information. The
    *            Group information object that is returned will contain
    *            a listing of it's subgroups if this group has children.
    * @return Group information if the group name is found. null
    *         otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public Group getGroup(String groupName) throws DirectoryException {
      ClientConfigTrace trace = null;
      Group retGrp = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getGroup(" + groupName + ")");
      }

      if (myRootGroup != null) {
         retGrp = (Group) groupHashtable.get(groupName);
         if (groupName.equals(ODS_ALL_USERS) && isLDAP())
            // for LDAP, "OnDemand All Users" is mapped to "root"
            retGrp = (Group) groupHashtable.get("root");

         if (retGrp == null) {
            throw new DirectoryException(EX_NO_GROUP);
         }

         if (!retGrp.isStub()) {
            return retGrp;
         }

         Group newG = dirImpl.getGroup(groupName);
         Group parentGroup = retGrp.getParent();
         if (parentGroup != null) {
            parentGroup.removeSubGroup(groupName);
            parentGroup.addSubGroup(newG);
            retGrp.setDirectoryForWholeGroup(newG, this);
         } else {
            newG.setDirectory(this);
         }
         // now we need to add all the users that are in this group
         buildUserHashtable(newG);
         return newG;
      }

      // if we get here...we have never called getRootGroup()

      Group tmpGrp = dirImpl.getGroup(groupName);
      if (tmpGrp != null) {
         tmpGrp.setDirectory(this);
      }

      return tmpGrp;
   }

   /**
    * Simply returns the group from the internal cache. If the group is
    * not found in the internal cache, we do NOT make any calls to the
    * underlying directory implementation. Use this method for Edit
    * Server list type applications where we want to limit IDS calls.
    * <p>
    * This method has the potential to return null.
    * </p>
    * 
    * @param groupName
    *            Group name of the requested group information. The
    *            Group information object that is returned will contain
    *            a listing of it's subgroups if this group has children
    *            and the children are in the cache.
    * @return Group information if the group name is found. null
    *         otherwise.
    */
   public Group getGroupFromCache(String groupName) {
      Group retGrp = null;
      if (myRootGroup != null) {
         retGrp = (Group) groupHashtable.get(groupName);
      }

      if (retGrp == null)
         return null;

      return retGrp;
   }

   /**
    * This method is used to support simple end groups search mechanisms.
    * Some directory servers, like LDAP, do not support such a query with
    * an argument of "*".
    * 
    * @param groupName
    *            The group name to search for
    * @return no elements if no match
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public Vector searchForGroup(String groupName) throws DirectoryException {
      ClientConfigTrace trace = null;

      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "searchForGroup(" + groupName + ")");
      }

      return dirImpl.searchForGroup(groupName);

   }

   // *************** ADMINISTRATIVE READ METHODS ****************

   // / ***** AUTHENTICATION METHODS **********************

   /**
    * Authenticates a user. If the user information is already in the
    * cache then we can simply return true without calling the underlying
    * implementation.
    * 
    * @param u
    *            Information with name of user to authenticate. No other
    *            information currently used.
    * @param password
    *            Password of user to authenticate. This password may be
    *            used in comparison during authentication. Therefore
    *            this should always be provided when authenticating a
    *            user.
    * @return A true value is returned if the user has successfully
    *         authenticated, a false value otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public boolean authenticateUser(User u, String password) throws DirectoryException {

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "authenticateUser(" + u + ")");
      }

      if (authAsUser && u.getName().equals(authUser.getName())
                  && password.equals(authUser.getPassword())) {
         return true;
      }

      authAsAdmin = false;
      authAsUser = false;
      authUser = new User(u.getName(), null, password);

      authAsUser = dirImpl.authenticateUser(u, encryptPassword(password));

      if (trace != null)
         trace.logMessage(3, "return: " + authAsUser);

      return authAsUser;
   }

   /**
    * Authenticates a user as having admin privileges. If the user
    * information is already in the cache then we can simply return true
    * without calling the underlying implementation. The User list is
    * also checked to make sure we match all user information.
    * 
    * @param u
    *            Information with name of user to authenticate. No other
    *            information currently used.
    * @param password
    *            Password of user to authenticate. This password may be
    *            used in comparison during authentication. Therefore
    *            this should always be provided when authenticating a
    *            user.
    * @return A true value is returned if the user has successfully
    *         authenticated, a false value otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public boolean authenticateAdmin(User u, String password) throws DirectoryException {
      return authenticateAdmin(u, password, false);
   }

   /**
    * Authenticates a user as having admin privileges. If the user
    * information is already in the cache then we can simply return true
    * without calling the underlying implementation. The User list is
    * also checked to make sure we match all user information.
    * 
    * @param u
    *            Information with name of user to authenticate. No other
    *            information currently used.
    * @param password
    *            Password of user to authenticate. This password may be
    *            used in comparison during authentication. Therefore
    *            this should always be provided when authenticating a
    *            user.
    * @param forceAuth
    *            force authentication to be done regardless of the cache
    * @return A true value is returned if the user has successfully
    *         authenticated, a false value otherwise.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public boolean authenticateAdmin(User u, String password, boolean forceAuth)
               throws DirectoryException {

      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "authenticateAdmin(" + u + ")");
      }

      if (authAsAdmin && u.getName().equals(authUser.getName())
                  && password.equals(authUser.getPassword()) && forceAuth == false) {
         return true;
      }

      authAsAdmin = false;
      authAsUser = false;
      authUser = new User(u.getName(), null, password);

      authAsAdmin = dirImpl.authenticateAdmin(u, encryptPassword(password));

      if (trace != null)
         trace.logMessage(3, "return: " + authAsAdmin);

      return authAsAdmin;
   }

   // ********** LICENSE ADMINISTRATION METHODS **********************

   /**
    * For the specified password, returns a string containing
    * information about the current license manager restrictions imposed
    * on this server LS configuration service.
    * 
    * @param passwd
    *            Password protecting access to this external interface.
    * @param licId
    *            License Identifier to query information about.
    * @return THe license information is returned.
    * @exception DirectoryException
    *                Generic Directory exception
    */
   public String licenseGetInfo(String passwd, String licId) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "licenseGetInfo");
      }

      String retStr = dirImpl.licenseGetInfo(passwd, encryptPassword(licId));

      if (trace != null)
         trace.logMessage(3, "return: " + retStr);

      return retStr;
   }

   /**
    * For this password, sets the licensing manager restriction to the
    * indicated levels. Sets the license manager restrictions based on
    * the number of users.
    * 
    * @param passwd
    *            Password protecting access to this external interface.
    * @param licId
    *            Identify the License to set.
    * @param nUsr
    *            Number of Users for the internal License LC_ONDEMND
    *            component.
    * @return Returns a status code. If zero, the request was successful.
    *         If the password is not valid, the request is not performed
    *         and the code -1 is returned.
    * @exception DirectoryException
    *                Generic Directory exception
    */
   public Integer licenseSetParameters(String passwd, String licId, String nUsr)
               throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "licenseSetParameters(" + nUsr + ")");
      }

      return dirImpl.licenseSetParameters(passwd, encryptPassword(licId), nUsr);
   }

   /**
    * Returns a string containing information about the current license
    * manager restrictions imposed
    * 
    * @param licId
    *            LicenseId to query information for.
    * @param nUsr
    *            Number of Users for the internal License LC_ONDEMND
    *            component.
    * @return Returns a status code. If zero, the request was successful.
    *         If the password is not valid, the request is not performed
    *         and the code -1 is returned.
    * @exception DirectoryException
    *                Generic Directory exception
    */
   public String licenseCheckInfo(String licId, String nUsr) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "licenseCheckInfo");
      }

      String retStr = dirImpl.licenseCheckInfo(licId, nUsr);

      if (trace != null)
         trace.logMessage(3, "return: " + retStr);

      return retStr;
   }

   // *************** ADMINISTRATIVE WRITE METHODS ***************

   // ********** SERVER CONTROL METHODS **************************

   /**
    * Indicates if a filter can be applied to the default list of users
    * for the system or not.
    * 
    * @return Returns true if a filter is allowed for the system default
    *         view of users. Exception is thrown on failure.
    * @exception DirectoryException
    *                Generic Directory exception
    */
   public boolean isUserFilterAllowed() throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "isUserFilterAllowed");
      }

      boolean status = dirImpl.isUserFilterAllowed();

      if (trace != null)
         trace.logMessage(3, "return: " + status);

      return status;
   }

   /**
    * Indicates if user self registration is allowed int he system or
    * not.
    * 
    * @return Returns true if user self registration is allowed for this
    *         system. Exception is thrown on failure.
    * @exception DirectoryException
    *                Generic Directory exception
    */
   public boolean isUserSelfDefinitionAllowed() throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "isUserSelfDefinitionAllowed");
      }

      boolean status = dirImpl.isUserSelfDefinitionAllowed();

      if (trace != null)
         trace.logMessage(3, "return: " + status);

      return status;
   }

   /**
    * Request is made that a filter be applied during the getAllUsers()
    * calls.
    * 
    * @param toSet
    *            true to apply the filter, false to not filter.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void setAllowUserFilter(boolean toSet) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "setAllowUserFilter");
      }

      dirImpl.setAllowUserFilter(new Boolean(toSet));

      notifyChange(N_SET_USERFILTER);
   }

   /**
    * Allows the self registration of user to this system. The Admin ID
    * used to authenticate must have "create user" authority within the
    * default system group or an access error will be returned.
    * 
    * @param toSet
    *            true to permit self registration of users into the
    *            system, false to disallow self registration of
    *            users into the system.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void setAllowUserSelfDefinition(boolean toSet) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "setAllowUserSelfDefinition");
      }

      dirImpl.setAllowUserSelfDefinition(new Boolean(toSet));
   }

   public String getClassName() {
      return className;
   }

   public void setClassName(String className) {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "setClassName(" + className + ")");
      }

      this.className = className;
   }

   public int getGroupType() {
      return groupType;
   }

   public void setGroupType(int groupType) {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "setGroupType(" + groupType + ")");
      }

      this.groupType = groupType;
   }

   public java.io.Serializable getDirInfo() {
      return dirInfoObject;
   }

   public void setDirInfo(java.io.Serializable dirInfo) {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "setDirInfo");
      }

      this.dirInfoObject = dirInfo;
   }

   public String toString() {
      return "Directory: " + className;
   }

   public Vector searchUsers(String filterGroup, String filterUser) {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME,
                     "searchUsers for group=" + filterGroup + "users=" + filterUser);
      }

      SearchCriteriaElement searchCriteria = new SearchCriteriaElement(filterGroup, filterUser);

      Hashtable userList = new Hashtable(4);
      Vector retVal = new Vector();

      
      // If the search is not "*" then try to find it in the cache
      SearchCriteriaElement sce = null;
      boolean found = false;
      if( !filterGroup.equals("*") )
      {
          Enumeration scEnum = sc.keys();
          while( scEnum.hasMoreElements() && !found)
          {
             sce = (SearchCriteriaElement)scEnum.nextElement();
             if( sce.equals(searchCriteria) )
             {
                found = true;
                searchCriteria = sce;
             }
          }
      }

      if (found) {
         userList = (Hashtable) sc.get(searchCriteria);
         String[] ptrArray = new String[userList.size()];

         int count = 0;
         Enumeration stringEnum = userList.keys();
         while (stringEnum.hasMoreElements()) {
            ptrArray[count++] = (String) stringEnum.nextElement();
         }
         SearchUtil searchU = new SearchUtil(filterUser);
         for (int i = 0; i < ptrArray.length; i++) {
            searchU.setSearchText(ptrArray[i]);
            if (searchU.isMember()) {
               retVal.addElement(userList.get(ptrArray[i]));
            }
         }
         return retVal;
      } else {
         try {
            userList.clear();
            Vector vec = dirImpl.searchUsers(filterGroup, filterUser);

            if (vec != null && vec.size() > 0) {
               // cache the vector
               searchCriteria.setInCache(true);
               Enumeration userEnum = vec.elements();
               while (userEnum.hasMoreElements()) {
                  User myU = (User) userEnum.nextElement();
                  userList.put(myU.getName(), myU);
                  userHashtable.put(myU.getName(), myU);
               }
               sc.put(searchCriteria, userList);
               return vec;
            }

            return vec;

         } catch (DirectoryException dE) {
            dE.printStackTrace();
            return new Vector();
         }
      }

   }

   public Vector getAllUsers() throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getAllUsers");
      }

      Vector vec = this.searchUsers("*", "*");
      if (vec == null) {
         return new Vector();
      }

      return vec;
   }

   private void removeStubs(Group grp) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "removeStubs(" + grp + ")");
      }

      if (grp.isStub()) {
         grp = getGroup(grp.getName());
      }
      Vector subGroups = grp.getSubGroups();
      for (int i = 0; i < subGroups.size(); i++) {
         removeStubs((Group) subGroups.elementAt(i));
      }

      if (trace != null) {
         trace.logMessage(3, "exit");
      }
   }

   public Vector getAllGroups() throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "getAllGroups");
      }

      if (myRootGroup == null) {
         getRootGroup();
      }

      if (localCache) {
         Vector retVector = new Vector(groupHashtable.size());

         Enumeration groupEnum = groupHashtable.elements();
         Group g = null;
         while (groupEnum.hasMoreElements()) {
            g = (Group) groupEnum.nextElement();
            // now we don't want to return 'root'
            if (g != myRootGroup)
               retVector.addElement(g);
         }

         return retVector;
      }

      return new Vector();
   } // getAllGroups()

   public void adminCreateUser(User newUser, Group[] grps) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "adminCreateUser(" + newUser + ")");
      }

      createUser(newUser, grps);
      return;
   }

   public void userCreateUser(User newUser, Group[] grps) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "userCreateUser(" + newUser + ")");
      }

      dirImpl.createUser(newUser, grps);
      dirImpl.commit();
   }

   /**
    * Create the user information.
    * 
    * @param u
    *            Information with user information to define. This data
    *            will be validated by the underlying forwarder and the
    *            user name must be unique within the domain.
    * @param grp
    *            set of groups to place this user under. May be null.
    * @return Returns the User information that has been created. This
    *         information should be used to update any user interface.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public User createUser(User u, Group[] grp) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "createUser(" + u + ")");

      }

      User cacheUser = null;
      Group[] inGrp = null;

      if (userHashtable.containsKey(u.getName()) ||
                  groupHashtable.containsKey(u.getName().toUpperCase())) {
         throw new DirectoryException(EX_DUP_USER);
      }

      if (grp != null) {
         // reduce each group passed in to its name only and add it
         // to the user
         inGrp = new Group[grp.length];
         for (int i = 0; i < grp.length; i++) {
            if (trace != null)
               trace.logMessage(3, "group [" + i + "] = " + grp[i]);

            inGrp[i] = grp[i].getGroupWithNameOnly();
            u.addGroup(inGrp[i]);
         }
      }

      if (!authAsAdmin && !authAsUser) {
         throw new DirectoryException(EX_USER_AUTH_REJECT);
      }

      dirImpl.createUser(u, inGrp);
      dirImpl.commit();

      if (trace != null)
         trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);

      // place the user into the cache
      cacheUser = (User) u.clone();
      cacheUser.setDirectory(this);
      userHashtable.put(cacheUser.getName(), cacheUser);

      adjustUserCache(cacheUser, null);
      notifyChange(N_CHANGE_USER);

      return (User) cacheUser.clone();
   }

   /**
    * Deletes one user's information.
    * 
    * @param userName
    *            User name to remove from system.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void deleteUser(String userName) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "deleteUser(" + userName + ")");
      }

      User toDelete = (User) userHashtable.get(userName);
      if (toDelete == null) {
         throw new DirectoryException(EX_NO_USER);
      }

      dirImpl.adminDeleteUser(toDelete);
      dirImpl.commit();

      if (trace != null)
         trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);

      User deletedUser = (User) userHashtable.remove(toDelete.getName());
      if (deletedUser != null) {
         String[] userGroups = deletedUser.getListOfGroups();
         for (int i = 0; ((userGroups != null) && (i < userGroups.length)); i++) {
            updateUserInCriteriaCache(userGroups[i], deletedUser, false);
         }
      }

      notifyChange(toDelete);
   }

   /**
    * Updates the user information for one user. The information passed
    * in must have a unique name within the system or the Constraint
    * Violation exception is thrown. To change a user's name, set the
    * original user passed in to be the current name of the user, and set
    * the "newName" to the exact same information as hte passed in user
    * with an updated user name.
    * <p>
    * This method requires administraitive privileges.
    * </p>
    * 
    * @param oldUser
    *            The current name of the user to be changed. This
    *            information is a shallow copy of the actual user object
    *            cached under this name.
    * @param newUserInfo
    *            Information with user information to define. This data
    *            will be validated by the underlying implementation and
    *            the user name must be unique within the domain.
    * @param overrideAccessControls
    *            used to specify if the tool should override any
    *            individual access controls
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void changeUser(User oldUser, boolean overrideAccessControls) throws DirectoryException {
      changeUser((User) userHashtable.get(oldUser.getName()), oldUser, overrideAccessControls);
   }

   public void changeUser(User oldUser, User newUser, boolean overrideAccessControls)
               throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "changeUser(" + oldUser + ")");
      }

      User u = (User) userHashtable.get(oldUser.getName());

      // Make copy of old user to pass up to adjustments method
      User copyUser = (User) u.clone();

      dirImpl.changeUser(u, newUser, overrideAccessControls);
      dirImpl.commit();

      // Bring the cached copy up to the same level
      userHashtable.remove(oldUser.getName());
      u.copyUser(newUser);
      userHashtable.put(newUser.getName(), u);

      if (isLDAP()) {
    	 Vector groups = newUser.getGroups();
    	 if (groups != null && groups.size() > 0)
    		 // we need to move the moved user to the appropriate group
    		 // so that it appears in the userlist correctly
    		 this.moveUser(newUser,(Group) groups.elementAt(0));
      }
      
      //if we're changing the current user's name or password...then
      //we need to 're-authenticate' them with the new name/password

      if( authAsAdmin && (oldUser.getName().equals(authUser.getName())) &&
          ((!newUser.getName().equals(authUser.getName())) || overrideAccessControls) )
      {
          if (trace != null)
          {
              trace.logMessage(3, "SPECIAL CASE: Admin Change Name and/or Password");
          }
          // reset global var with old and new name/pass to see if we really have
          // valid credentials for authentication....
          // also..we do this because certain parts of the code make use of this
          // admin user instance.
          authAsAdmin = false;
          authAsUser = false;
          if( overrideAccessControls )
          {
              authUser.setPassword( newUser.getPassword() );
          }
          authUser.setName( newUser.getName() );
          // also set the environment so ODS code can make use of this info
          Environment env = Environment.createEnvironment();
          env.setUserName( authUser.getName() );
          if(overrideAccessControls)
          {
              env.setUserPassword( authUser.getPassword() );
          }
          env.getUser().setName( authUser.getName() );
          if(overrideAccessControls)
          {
              env.getUser().setPassword( authUser.getPassword() );
          }
          authAsAdmin = dirImpl.authenticateAdmin(authUser , encryptPassword(authUser.getPassword()));
          if (trace != null)
          {
              trace.logMessage(3, "Admin Change Password Done! authAsAdmin = "+authAsAdmin);
          }
      }

      // Adjust the index information that proceeeds the actual cached
      // indexed object
      if (!copyUser.isAdmin())
         adjustUserCache(u, copyUser);

      // Now loop through and see if there are any changes that require a
      // notify
      boolean doNotify = false;
      Enumeration groupEnum = oldUser.getGroups().elements();
      Group grp = null;
      while (groupEnum.hasMoreElements()) {
         grp = (Group) groupEnum.nextElement();
         if (!newUser.isMember(grp)) {
            doNotify = true;
         }
      }
      if (doNotify) {
         notifyChange(N_CHANGE_USER);
      }

      return;
   }

   /**
    * Create a new group.
    * 
    * @param parentGroup
    *            Parent group to add this group to. This must be a valid
    *            reference to a group available in this directory.
    * @param newGroup
    *            Information with group information to define. This data
    *            will be validated by the underlying forwarder and the
    *            group name must be unique within the domain. This group
    *            may have subgroups and members within it when passed in
    *            and a successful call will create the tree specified in
    *            the group definition.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void createGroup(Group parentGroup, Group newGroup) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "createGroup");
      }

      if (parentGroup == null || newGroup == null) {
         throw new DirectoryException(EX_NO_GROUP);
      }
       else if (userHashtable.containsKey(newGroup.getName().toLowerCase())) {
           throw new DirectoryException("CS_ID_IN_USE_ERROR");
       }

      // Find the in-memory reference to the parent group indicated.
      Group parent = (Group) groupHashtable.get(parentGroup.getName());
      if (parent == null) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      // look to see if this group name is used elsewhere in the local
      // group cache.
      if (groupHashtable.containsKey(newGroup.getName())) {
         throw new DirectoryException(EX_DUP_GROUP);
      }

      // OK, we didn't have a duplicate group, go ahead and create the
      // group.
      if (trace != null) {
         trace.logMessage(2, "new group = " + newGroup);
         trace.logMessage(2, "parent group = " + parent);
      }

      // OOCS forwarder does not support hierarchical group so
      // passing parent will result in an error.
      if (getGroupType() == FLAT_MULTI_GRP) {
         dirImpl.addGroupToGroup(null, newGroup);
         dirImpl.commit();
      } else {
         dirImpl.addGroupToGroup(parent.getGroupWithNameOnly(), newGroup);
         dirImpl.commit();
      }

      if (trace != null)
         trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);

      Group cacheGroup = new Group(newGroup.getName(), newGroup.getDescription());
      cacheGroup.setDirectory(this);

      groupHashtable.put(cacheGroup.getName(), cacheGroup);

      Enumeration memberEnum = newGroup.getMembers().elements();
      while (memberEnum.hasMoreElements()) {
         User u = (User) memberEnum.nextElement();
         User cacheUser = (User) userHashtable.get(u.getName());
         if (cacheUser != null) {
            cacheGroup.addMember(cacheUser);
            cacheUser.addGroup(cacheGroup);
         }
      }

      parent.addSubGroup(cacheGroup);

      // non-LDAP groups get a default HOD policy, set under the
      // browser's security manager
      if (!isLDAP()) {
         if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            createGroup_IE(cacheGroup);
         } else {
            createGroup_other(cacheGroup);
         }
      }

      notifyChange(N_CHANGE_GROUP);

      return;
   }

   /*
    * Used to handle IE Security Manager
    */
   private void createGroup_IE(Group newGroup) throws DirectoryException {
      try {
         com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
      } catch (Throwable t) {
         System.out.println("Caught Exception: " + t);
      }

      newGroup.setPolicy("HOD", new Policy());
   }

   /*
    * Used to handle the other (Netscape or no) Security Managers
    */
   private void createGroup_other(Group newGroup) throws DirectoryException {
      try {
         if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
            Class privManager = Class.forName("netscape.security.PrivilegeManager");
            Class[] parmTypes = new Class[1];
            parmTypes[0] = "".getClass();
            Method enablePriv = privManager.getMethod("enablePrivilege", parmTypes);
            Object[] args = new Object[1];
            args[0] = "Netcaster";
            enablePriv.invoke(privManager, args);
         }
      } catch (Throwable t) {
         System.out.println("Caught Exception: " + t);
      }

      newGroup.setPolicy("HOD", new Policy());
   }

   /**
    * Allows a single user to be placed into a new group.
    * 
    * @param u
    *            User information object. May be shallow copied from the
    *            actual user object. Must contain at least the user name
    *            of the user to move.
    * @param newGroup
    *            Group to place this user into.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void moveUser(User u, Group newGroup) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "moveUser");
      }

      if (newGroup == null) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      if (u == null) {
         throw new DirectoryException(EX_NO_USER);
      }

      User user = (User) userHashtable.get(u.getName());

      if (newGroup == null) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      if (user == null) {
         throw new DirectoryException(EX_NO_USER);
      }

      if (trace != null) {
         trace.logMessage(3, "user = " + user);
         trace.logMessage(3, "new group = " + newGroup);
      }

      dirImpl.addUserToGroup(newGroup, user);
      dirImpl.commit();

      notifyChange(N_CHANGE_USER); // group membership of the user
      // changed...so
      // notify changed user
   }

   /**
    * Delete a group.
    * <p>
    * If the group has sub groups or users in the group an error message
    * is returned. It is possible to do recursive deletion if that
    * forwarder supports such an operation. If the forwarder only
    * supports single group deletion (like LDAP and OOCS forwarder), and
    * the group deleted has members, then an exception will be thrown.
    * ODS currently does not support recursive deletion so that option
    * is ignored, but the parameter is provided to the user for future
    * operational support.
    * </p>
    * 
    * @param groupName
    *            Group name to delete from the system.
    * @param recursive
    *            Delete all sub groups and their members. Provided as a
    *            possible passthrough for a real recursive delete
    *            implementation or to do recursive deletion in our local
    *            code. Boolean value set to true for recursive removal
    *            and false for default.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void deleteGroup(String groupName, boolean recursive) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "deleteGroup(" + groupName + ")");
      }

      // Must have the HODUtil caches satblished before getting group
      // information
      // Calling getRootGroup ensures this is set up
      setupLocalCache();

      // The following line retrieves the actual group object to
      // delete from the
      // local cache
      Group g = (Group) groupHashtable.get(groupName);
      if (g == null) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      if (recursive) {
         if (getGroupType() == HIER_SINGLE_GRP) {
            if (trace != null)
               trace.logMessage(2, "LDAP delete sub tree not implemented");
         } else if (getGroupType() == FLAT_MULTI_GRP) {
            if (trace != null)
               trace.logMessage(2, "OOCS deleting sub tree");

            disableNotify = true; // we don't want users being
            // deleted to trigger notify()

            // The substitue for recursive delete will be to search
            // for all users in the group and delete each of these
            // users.
            Vector vec = null;
            vec = this.searchUsers(g.getName(), "*");
            for (int i = 0; ((vec != null) && i < vec.size()); i++) {
               deleteUser(((User) vec.elementAt(i)).getName());
            }

            disableNotify = false;
         }
      }

      // Delete only allows name to be set
      Group toDelete = g.getGroupWithNameOnly();

      dirImpl.deleteGroup(toDelete);
      dirImpl.commit();

      if (trace != null)
         trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);

      groupHashtable.remove(g.getName());
      Group parentOfDeleted = g.getParent();
      if (parentOfDeleted != null) {
         parentOfDeleted.removeSubGroup(g.getName());
      }

      Vector myMembers = g.getMembers();
      if (myMembers != null) {
         User myUser = null;
         Enumeration memberEnum = myMembers.elements();
         while (memberEnum.hasMoreElements()) {
            myUser = (User) memberEnum.nextElement();
            if (myUser != null) {
               myUser.getGroups().removeElement(g);
            }
         }
      }

      removeGroupFromCriteriaCache(g);
      notifyChange(N_DELETE_GROUP);
      return;
   }

   // Utility method to see what is in a collection of strings
   private boolean isInList(String s, String[] list) {
      if (s == null || list == null) {
         return false;
      }

      for (int i = 0; i < list.length; i++) {
         if (s.equals(list[i])) {
            return true;
         }
      }
      return false;
   }

   /**
    * Update the information for this group. We may update name,
    * description, and members contained within this group.
    * 
    * @param oldGroup
    *            Old group value. This is used to locate the group being
    *            changed.
    * @param newGroup
    *            Information with user information to define. This data
    *            will be validated by the underlying forwarder and the
    *            group description may or may not be unique within the
    *            domain depending on the forwarder. If a group method is
    *            used to specify the membership, then the members vector
    *            must be passed in to have information on the group
    *            changed. The oldGroup information is needed as part of
    *            any operation on a group.
    * @exception DirectoryException
    *                Generic Directory Exception
    */
   public void changeGroup(Group oldGroup, Group newGroup) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "changeGroup(" + oldGroup + ")");
      }

      boolean descChanged = false;

      // even though oldGroup exists, it will not have membership
      // vector filled in
      // and we will need that, so get the full group off retrieval
      Group renamedGroup = (Group) groupHashtable.get(oldGroup.getName());
      if ((renamedGroup == null) || (newGroup == null)) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      // Handle the rename first

      if (!renamedGroup.getDescription().equals(newGroup.getDescription())) {
         dirImpl.renameGroup(oldGroup, newGroup);
         dirImpl.commit();
         renamedGroup.setDescription(newGroup.getDescription());
         descChanged = true;
      }

      if (getGroupType() == FLAT_MULTI_GRP) {
         if (trace != null)
            trace.logMessage(2, "OOCS Processing");

         // First step is to see if the membership has changed at all
         String[] oldUsers = renamedGroup.getListOfMembers();
         String[] newUsers = newGroup.getListOfMembers();

         Vector rmVector = new Vector();
         Vector addVector = new Vector();

         // if in old but not in new, remove user
         for (int i = 0; i < oldUsers.length; i++) {
            if (!isInList(oldUsers[i], newUsers)) {
               rmVector.addElement(oldUsers[i]);
            }
         }

         // if in new but not in old, add user
         for (int i = 0; i < newUsers.length; i++) {
            if (!isInList(newUsers[i], oldUsers)) {
               addVector.addElement(newUsers[i]);
            }
         }

         if (trace != null) {
            trace.logMessage(2, "rmVector.size() = " + rmVector.size() + " addVector.size() = "
                        + addVector.size());
         }

         boolean memChanged = (rmVector.size() > 0 || addVector.size() > 0);

         if (memChanged) {
            // membership is different, do a membership update
            if (!descChanged) {
               if (trace != null)
                  trace.logMessage(2, "Calling dirImpl.renameGroup");
               // If we haven't done the rename do it, so we
               // don't have duplicate calls to the forwarder
               dirImpl.renameGroup(renamedGroup, newGroup);
               dirImpl.commit();
            }

            // OOCS only handles single group membership, so
            // let's remember who was in the group
            // before we clear the membership list.
            String[] oldMemberList = renamedGroup.getListOfMembers();
            for (int i = 0; i < oldMemberList.length; i++) {
               User groupMember = (User) userHashtable.get(oldMemberList[i]);
               if (groupMember != null)
                  groupMember.removeGroup(renamedGroup);
            }

            // Since it is OOCS with now hierarchy, we know that
            // the group membership that we will clear will not
            // effect multiplicity of membership. That is, there is
            // only one group per user, and if that group gets
            // re-assigned, the
            // user would not be part of another group.
            renamedGroup.clearMembers();

            // Handles updating both the cached user information
            // and the group membership
            String[] newMemberList = newGroup.getListOfMembers();

            for (int i = 0; i < newMemberList.length; i++) {
               User groupMember = (User) userHashtable.get(newMemberList[i]);
               if (groupMember != null) {
                  groupMember.addGroup(renamedGroup);
                  renamedGroup.addMember(groupMember);
               }
            }
         }
      }

      notifyChange(N_CHANGE_GROUP);
      return;
   }

   public void moveGroup(Group src, Group dest) throws DirectoryException {
      ClientConfigTrace trace = null;
      if (ClientConfigTrace.isTraceOn()) {
         trace = new ClientConfigTrace(TRC_CLASS_NAME, "moveGroup");
      }

      if (src == null || dest == null) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      Group srcGroup = (Group) groupHashtable.get(src.getName());
      Group destGroup = (Group) groupHashtable.get(dest.getName());

      if ((srcGroup == null) || (destGroup == null)) {
         throw new DirectoryException(EX_NO_GROUP);
      }

      dirImpl.moveGroup(srcGroup, destGroup);
      dirImpl.commit();

      Group oldParentGroup = srcGroup.getParent();
      oldParentGroup = (Group) groupHashtable.get(oldParentGroup.getName());
      oldParentGroup.removeSubGroup(srcGroup.getName());
      destGroup.addSubGroup(srcGroup);

      notifyChange(N_CHANGE_GROUP);
      return;
   }

   /*
    * Setup Global Variable for Local Caching For Certain Methods
    */
   private void setupLocalCache() throws DirectoryException {
      if (myRootGroup == null) {
         getRootGroup();
      }
   }

   /*
    * Notification Method
    */
   private void notifyChange(Object event) {
      if (disableNotify) {
         return;
      }
      setChanged();
      notifyObservers(event);
      clearChanged();
   }

   // ***** CONFIGURATION MANAGMENT **********************************

   /** Retrieve the set of properties being managed by the server
    * @param mgrClass java class name of the example configuration manager
    * @return Vector  containing the set of properties managed by the server
    * @exception DirectoryException a basic exception thrown by the Directory Server interface
    */
   public Vector getServerProps( String mgrClass )
     throws DirectoryException
   {
     return dirImpl.getServerProps( mgrClass );
   }

   public void setServerProps( Vector props, String mgrClass )
     throws DirectoryException
   {
     dirImpl.setServerProps( props, mgrClass );
   }

   /**
    * @return true if server is configured to have SSL active
    */
  public boolean getSSLPresent() throws DirectoryException {
    return dirImpl.getSSLPresent();
  }

   // ***** PROTECTED METHODS TO SUPPORT CACHING *********************

   protected void adjustUserCache(User newUser, User oldUser) {
      // This method is given both old and new user etries, and
      // is able to resolve the indexes have to be shifted into
      // the sc cache indexes.

      // both arrays hold the group names of the
      // specified user information.
      String newUser_Groups[] = new String[0];
      String oldUser_Groups[] = new String[0];

      // if any of the values is null it's ok - we always
      // know what usage scenario has been set up
      if (newUser != null) {
         newUser_Groups = newUser.getListOfGroups();
      }
      if (oldUser != null) {
         oldUser_Groups = oldUser.getListOfGroups();
      }

      int size = oldUser_Groups.length;
      int loop = 1;

      // Add the user to the cached searches of each of its current
      // groups, and strike those groups from the old group list
      for (int i = 0; i < newUser_Groups.length; i++) {
         updateUserInCriteriaCache(newUser_Groups[i], newUser, true);
         oldUser_Groups = removeFromArray(newUser_Groups[i], oldUser_Groups);
      }

      // the groups left over are ones the user has left
      for (int i = 0; i < oldUser_Groups.length; i++) {
         updateUserInCriteriaCache(oldUser_Groups[i], newUser, false);
      }
   }

   private String[] removeFromArray(String toRemove, String[] input) {
      Vector elements = new Vector();
      for (int i = 0; i < input.length; i++) {
         if (!toRemove.equals(input[i])) {
            elements.addElement(input[i]);
         }
      }
      String[] retVal = new String[0];
      if (elements.size() > 0) {
         retVal = new String[elements.size()];
         elements.copyInto(retVal);
      }
      return retVal;
   }

   private void updateUserInCriteriaCache(String group, User newUser, boolean newValue) {
      // Look for Search Criteria like * (with respect
      // to user criteria) and
      // with group as given. If no user criteria is *, then delete
      // it from the search criterial set and the matching unsorted
      // vector if it exists.

      // LDAP names the all users group 'root'; the search criteria
      // use the ODS name for it
      String groupString = group;
      if (isLDAP() && group.equals("root")) {
         groupString = Directory.ODS_ALL_USERS;
      }

      Enumeration scEnum = sc.keys();
      SearchCriteriaElement sce = null;
      while (scEnum.hasMoreElements()) {
         sce = (SearchCriteriaElement) scEnum.nextElement();

         if (!sce.getGroupString().equals(groupString)) {
            continue; // not of interest
         }

         if (sce.getUserString().equals("*")) {
            Hashtable userList = (Hashtable) sc.get(sce);
            // we aren't filtering when we do the search for users
            // in a group
            // so we can add users that don't meet the userfilter
            // requirements
            if (userList != null) {
               if (newValue == false) {
                  userList.remove(newUser.getName());
               } else {
                  userList.put(newUser.getName(), newUser);
                  sc.put(sce, userList);
               }
            }
            continue;
         } else {
            sc.remove(sce);
         }
      }
   }

   private void removeGroupFromCriteriaCache(
      Group thisProxyGroup ) 
   {
       groupHashtable.remove(thisProxyGroup.getName());

       Enumeration scEnum = sc.keys();
       SearchCriteriaElement sce = null;
       while( scEnum.hasMoreElements() )
       {
         sce = (SearchCriteriaElement) scEnum.nextElement();
         if ( sce.getGroupString().equals(
            thisProxyGroup.getName())) 
         {
            sc.remove(sce);
         }
      }
   }

    /*
     * Obfuscates the password: each character is rotated left
     * by one bit and then inverted
     */
    public static String encryptPassword( String inText )
    {
        String retVal;
        char[] charArray = inText.toCharArray();

        int i = 0, length = charArray.length;
        short newShort = 0;
        short oldShort = (short) 0;
        for (i = 0; i < length; i++) {
            // get the old character in a short
            oldShort = (short) charArray[i];
            newShort = (short) (charArray[i] << 1);
            if ((oldShort & 0x8000) == 0x8000)
                newShort |= 0x0001;

            charArray[i] = (char) (~newShort);
        }
        retVal = new String( charArray );
        decryptPassword( retVal );
        return retVal;
    }

    /*
     * Simple Reverse of the EncryptPassword Logic
     */
    public static String decryptPassword( String inText )
    {
        int i = 0, length = inText.length();
        short newShort = 0;
        short oldShort = 0;
        char[] charArray = inText.toCharArray();

        for (i = 0; i < length; i++) {
            oldShort = (short) charArray[i];
            newShort = (short) (charArray[i] >>> 1);
            if ((oldShort & 1) == 1)
                newShort |= 0x8000;

            charArray[i] = (char) (~newShort);
        }
        return new String( charArray );
    }

   /**
    * Use this method with great care. It will cause all cached
    * directories to be discarded.
    */
    public static void resetDirectoryHash()
    {
      defaultDirs.clear();
      activeDirs.clear();
    }

    // Break out ClassForName Calls
    static Class directoryInfoClass;
    static Class classForName( String className )
    {
      try {
        return Class.forName( className );
      }
      catch( ClassNotFoundException cnfe ) {  
        throw new NoClassDefFoundError( cnfe.getMessage() );
      }
    }

}
