/*
 * Groups the operations a directory backend must supply: its own settings, user lookup and logon,
 * group tree changes, per-product configurations and policies, persistent keywords, and license
 * queries. Every method declares DirectoryException, so each backend reports failure through that
 * one checked type, whose getRC turns known message keys into negative codes. User and Group
 * objects identify the items being read or changed, and a productId string picks which product's
 * configurations or policy are meant.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.Policy;

/**
 * A store of users, groups and their session configurations: the configuration server's own
 * store (DirImplOOCS), an LDAP directory (DirImplLDAP), or a store on another host
 * (DirImplRemote). Directory talks to whichever is active through this interface. Changes are
 * made permanent by commit. Passwords arrive already enciphered by Directory.
 */
public interface DirectoryIntf
{
  // ---- the directory itself
  public Serializable getActiveDirInfo() throws DirectoryException;
  /**
   * Takes a full DirectoryInfo (host, port, implementation class, group type and settings), while
   * getActiveDirInfo above returns only a Serializable.
   */
  public void setActiveDirInfo(DirectoryInfo dInfo) throws DirectoryException;
  public boolean testConfiguration() throws DirectoryException;
  public boolean getSSLPresent() throws DirectoryException;
  /**
   * mgrClass selects which manager's properties are read; setServerProps takes the same key
   * together with the Vector to store.
   */
  public Vector getServerProps(String mgrClass) throws DirectoryException;
  public void setServerProps(Vector props, String mgrClass) throws DirectoryException;
  public void commit() throws DirectoryException;

  // ---- users
  public User getUser(String userName) throws DirectoryException;
  public String getUserType(String userName) throws DirectoryException;
  /**
   * Starts from a name and a password and returns the User, unlike authenticateUser below, which
   * checks a User already in hand.
   */
  public User logonEndUser(String userName, String password) throws DirectoryException;
  public boolean authenticateUser(User user, String password) throws DirectoryException;
  public boolean authenticateAdmin(User user, String password) throws DirectoryException;
  public Vector getAdminIds() throws DirectoryException;
  public Vector searchForUser(String realName) throws DirectoryException;
  public Vector searchUsers(String filterGroup, String filterUser) throws DirectoryException;
  public void createUser(User user, Group[] groups) throws DirectoryException;
  public void changeUser(User oldUser, User newUser, boolean overrideAccessControls) throws DirectoryException;
  public void adminDeleteUser(User user) throws DirectoryException;
  public void addUserToGroup(Group group, User user) throws DirectoryException;
  public boolean isUserFilterAllowed() throws DirectoryException;
  public void setAllowUserFilter(Boolean allow) throws DirectoryException;
  public boolean isUserSelfDefinitionAllowed() throws DirectoryException;
  public void setAllowUserSelfDefinition(Boolean allow) throws DirectoryException;

  // ---- groups
  public Group getRootGroup() throws DirectoryException;
  public Group getGroup(String groupName) throws DirectoryException;
  public Vector searchForGroup(String groupName) throws DirectoryException;
  /**
   * The parent is passed as a Group object, not a name, so the caller must obtain it first, for
   * example with getGroup or getRootGroup; moveGroup works the same way.
   */
  public void addGroupToGroup(Group parent, Group group) throws DirectoryException;
  public void deleteGroup(Group group) throws DirectoryException;
  public void renameGroup(Group oldGroup, Group newGroup) throws DirectoryException;
  public void moveGroup(Group group, Group newParent) throws DirectoryException;

  // ---- configurations and policies
  public Vector getWorkingUserConfigs(User user, String productId) throws DirectoryException;
  public void setWorkingUserConfigs(User user, String productId, Vector configs) throws DirectoryException;
  public Vector getDefaultUserConfigs(User user, String productId) throws DirectoryException;
  public Vector getWorkingGroupConfigs(Group group, String productId) throws DirectoryException;
  public void setWorkingGroupConfigs(Group group, String productId, Vector configs) throws DirectoryException;
  /**
   * getPolicy, getParentPolicy and setPolicy are each overloaded for a User and for a Group, and
   * each also takes a productId.
   */
  public Policy getPolicy(User user, String productId) throws DirectoryException;
  public Policy getPolicy(Group group, String productId) throws DirectoryException;
  public Policy getParentPolicy(User user, String productId) throws DirectoryException;
  public Policy getParentPolicy(Group group, String productId) throws DirectoryException;
  public void setPolicy(User user, String productId, Policy policy) throws DirectoryException;
  public void setPolicy(Group group, String productId, Policy policy) throws DirectoryException;

  /**
   * Reads a persistent keyword (a file kept for the user): persistenceType tells where it is
   * kept, openAction how it is opened; returns its bytes.
   */
  public byte[] getPersistentKeyWord(User user, Byte persistenceType, String entryName, String prodName,
                                     String fileName, Integer openAction, PersistentKeyword keyword) throws DirectoryException;
  /**
   * The PersistentKeyword carries what is stored; replace is a Boolean object rather than a
   * primitive, like the other flags this interface takes.
   */
  public void putPersistentKeyWord(User user, Byte persistenceType, PersistentKeyword keyword, Boolean replace)
    throws DirectoryException;

  // ---- licence use
  public String licenseGetInfo(String password, String licenseId) throws DirectoryException;
  /**
   * Returns an Integer rather than a string and takes numberOfUsers as a String, as
   * licenseCheckInfo below also does.
   */
  public Integer licenseSetParameters(String password, String licenseId, String numberOfUsers) throws DirectoryException;
  public String licenseCheckInfo(String licenseId, String numberOfUsers) throws DirectoryException;
}
