package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.StringComparator;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The {@code User} class holds a single user ID of the configuration client
 * API together with its attributes, the groups it belongs to, and access to
 * its configuration data and policy through the directory.
 *
 * <p>
 * Most directory operations return a numeric code: {@code 0} for success,
 * {@code 1} when the user may not change the password, and negative values
 * for failures.
 */
public class User implements UserGroupIntf, KeywordConstants, Serializable, Cloneable {

  static final String copyright = "Licensed Materials - Property of Acme\n"
      + "5648-D70\n"
      + "(C)Copyright Acme Corp. 1997, 2002 All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication\n"
      + "or disclosure restricted by GSA ADP Schedule Contract with\n"
      + "Acme Corp.\n\n";

  ////////////////////////////////////////////////////////
  //
  // user information
  //
  ////////////////////////////////////////////////////////

  /**
   * The {@code user} name.
   *
   * @see #getName()
   * @see #setName(String)
   */
  private String user;

  /**
   * The {@code user} {@code password}.
   *
   * @see #getPassword()
   * @see #setPassword(String)
   */
  private String password;

  /**
   * The {@code user} {@code description}.
   *
   * @see #getDescription()
   * @see #setDescription(String)
   */
  private String description;

  /**
   * Authentication ID used for native (local) validation of the user.
   */
  private String authId=null;
  private String authHost;
  private boolean nativeAuthenticated = false;

  /**
   * The {@code configReadOnly} flag indicates whether the configuration of
   * this user is read-only.
   *
   * @see #isConfigReadOnly()
   * @see #setConfigReadOnly(boolean)
   */
  private boolean configReadOnly = false;

  /**
   * The {@code changePasswordEnabled} flag indicates whether the user may
   * change the password.
   *
   * @see #isChangePasswordEnabled()
   * @see #setChangePasswordEnabled(boolean)
   */
  private boolean changePasswordEnabled = true;

  /**
   * Copies of the working configs as they were last read for this user; used
   * to compute the changes when the configs are saved again.
   *
   * @see #getWorkingConfigs(String)
   * @see #setWorkingConfigs(String, Vector)
   */
  transient private Vector originalWorkingConfigs = null;

  /**
   * The {@code Directory} this user is attached to.
   *
   * @see #getDirectory()
   * @see #setDirectory(Directory)
   */
  transient private Directory directory = null;

  /**
   * The {@code DirectoryIntf} implementation of the {@code directory}.
   *
   * @see #setDirectory(Directory)
   */
  transient private DirectoryIntf dirImpl = null;

  /**
   * The {@code Group} objects this user belongs to.
   *
   * @see #getGroups()
   * @see #addGroup(Group)
   * @see #removeGroup(Group)
   * @see #clearGroups()
   * @see #isMember(Group)
   */
  private Vector groups = new Vector();

  /**
   * The {@code endUser} flag marks a logged on end user.
   *
   * @see #isEndUser()
   * @see #setEndUser(boolean)
   */
  private boolean endUser = false;

  /**
   * The policy returned for a logged on end user.
   *
   * @see #setEndUserPolicy(Policy)
   */
  private Policy endUserPolicy = null;

  /**
   * The working configs returned for a logged on end user.
   *
   * @see #setEndUserWorkingConfigs(Vector)
   */
  private Vector endUserWorkingConfigs = null;

  /**
   * The {@code admin} flag indicates whether the user is an administrator.
   *
   * @see #isAdmin()
   * @see #setAdmin(boolean)
   */
  private boolean admin = false;

  /**
   * The {@code stubType} flag indicates whether the user is only a
   * placeholder (stub).
   *
   * @see #isStubType()
   * @see #setStubType(boolean)
   */
  private boolean stubType = false;

  ////////////////////////////////////////////////////////
  //
  // Debugging Statics
  //
  ////////////////////////////////////////////////////////

  static private final String TRC_CLASS_NAME = "User";

  /**
   * The {@code lowerCasePasswords} flag indicates whether passwords are
   * forced to lower case. Default setting is {@code false}.
   *
   * @see #setLowerCasePasswords(boolean)
   * @see #isLowerCasePasswords()
   */
  private static transient boolean lowerCasePasswords = false;

  //
  // Serialization
  //
  static final long serialVersionUID = -4712508147876460864L;
  transient private int nPersistenceMechanism = 2;

  ////////////////////////////////////////////////////////
  //
  // public User functions
  //
  ////////////////////////////////////////////////////////

  /**
   * Creates a {@code User} with an empty description and sets the
   * persistence mechanism to {@code 1}.
   *
   * @param string_userName
   *          the {@code user} name.
   * @param string_password
   *          the {@code user} {@code password}.
   */
  public User(String string_userName, String string_password) {
    this.user = string_userName;
    this.password = string_password;
    this.description = "";

    setPersistenceMechanism(1);
  }

  /**
   * Creates a {@code User} and sets the persistence mechanism to {@code 1}.
   *
   * @param string_userName
   *          the {@code user} name
   * @param string_description
   *          the {@code user}'s {@code description}
   * @param string_password
   *          the {@code user}'s {@code password}
   */
  public User(String string_userName, String string_description, String string_password) {
    this.user = string_userName;
    this.password = string_password;
    this.description = string_description;

    setPersistenceMechanism(1);
  }

  ////////////////////////////////////////////////////////
  //
  // Object Serialization
  //
  ////////////////////////////////////////////////////////

  /**
   * Reads a serialized {@code User} and decrypts its password.
   *
   * @see #writeObject(ObjectOutputStream) writeObject
   */
  private void readObject(ObjectInputStream inStream) {
    try {
      inStream.defaultReadObject();
    } catch (Exception e) {
      e.printStackTrace();
    }
    password = Directory.decryptPassword(password);
  }

  /**
   * Writes this {@code User} with an encrypted password, then restores the
   * plain password.
   *
   * @see #readObject(ObjectInputStream) readObject
   */
  private void writeObject(ObjectOutputStream outStream) {
    // The encrypted value must not stay in the live object, so the plain password is put back even
    // when writing fails. setPassword lowercases it again if lowerCasePasswords is set.
    String savePassword = password;

    try {
      password = Directory.encryptPassword(password);
      outStream.defaultWriteObject();
    } catch (Exception e) {
      e.printStackTrace();
    }

    setPassword(savePassword);
  }

  ////////////////////////////////////////////////////////
  //
  // clone support
  //
  ////////////////////////////////////////////////////////

  /**
   * This method creates a clone of the current {@code User} object with its
   * own copy of the groups vector.
   *
   * @return the newly created {@code User} object
   */
  public Object clone() {
    try {
      User user2 = (User) super.clone();

      // groups is copied shallowly: the Group objects are shared. The transient snapshot and
      // directory references are shared too.
      if (groups != null)
        user2.groups = (Vector) groups.clone();
      else
        user2.groups = new Vector();

      return user2;

    } catch (CloneNotSupportedException e) {
      return null;
    }
  }

  ////////////////////////////////////////////////////////
  //
  // Methods defined for internal use only
  //
  ////////////////////////////////////////////////////////

  /**
   * Attaches this user to a {@code Directory} and takes over its
   * implementation.
   *
   * @param directory
   *          the {@code Directory}, or {@code null} to detach.
   *
   * @see #getDirectory()
   */
  public void setDirectory(Directory directory) {
    this.directory = directory;
    // dirImpl is always kept in step with directory. Every directory operation tests dirImpl, not
    // directory.
    if (directory != null)
      dirImpl = directory.getDirectoryImpl();
    else
      dirImpl = null;
  }

  /**
   * This method returns the {@code directory} of this user.
   *
   * @return the {@code Directory} this user is attached to.
   *
   * @see #setDirectory(Directory)
   */
  Directory getDirectory() {
    return directory;
  }

  ////////////////////////////////////////////////////////
  //
  // public User functions
  //
  ////////////////////////////////////////////////////////

  /**
   * The {@code isAdmin} method returns the administrator flag.
   *
   * @return {@code true} if the user is an administrator.
   *
   * @see #setAdmin(boolean)
   */
  public boolean isAdmin() {
    return admin;
  }

  /**
   * This method sets the {@code admin} flag.
   *
   * @param admin
   *          {@code true} for an administrator.
   *
   * @see #isAdmin()
   */
  public void setAdmin(boolean admin) {
    this.admin = admin;
  }

  /**
   * The {@code isConfigReadOnly} method returns the read-only configuration
   * flag.
   *
   * @return {@code true} if the configuration is read-only.
   *
   * @see #setConfigReadOnly(boolean)
   */
  public boolean isConfigReadOnly() {
    return configReadOnly;
  }

  /**
   * This method sets the {@code configReadOnly} flag.
   *
   * @param configReadOnly
   *          {@code true} for a read-only configuration.
   *
   * @exception IllegalOperationException
   *              declared for a change that violates the security policy.
   *
   * @see #isConfigReadOnly()
   */
  public void setConfigReadOnly(boolean configReadOnly) throws IllegalOperationException {
    this.configReadOnly = configReadOnly;
  }

  /**
   * The {@code isChangePasswordEnabled} method returns the change password
   * permission.
   *
   * @return {@code true} if the user may change the password.
   *
   * @see #setChangePasswordEnabled(boolean)
   */
  public boolean isChangePasswordEnabled() {
    return changePasswordEnabled;
  }

  /**
   * The {@code isEndUser} method returns the end user flag.
   *
   * @return the {@link #endUser} flag
   *
   * @see #setEndUser(boolean)
   */
  public boolean isEndUser() {
    return endUser;
  }

  /**
   * This method sets the {@code endUser} flag.
   *
   * @param endUser
   *          The {@code endUser} flag.
   *
   * @see #isEndUser()
   */
  public void setEndUser(boolean endUser) {
    this.endUser = endUser;
  }

  /**
   * This method sets the {@code changePasswordEnabled} flag.
   *
   * @param changePasswordEnabled
   *          the {@code changePasswordEnabled} flag
   *
   * @exception IllegalOperationException
   *              declared for a change that violates the security policy.
   *
   * @see #isChangePasswordEnabled()
   */
  public void setChangePasswordEnabled(boolean changePasswordEnabled) throws IllegalOperationException  {
    this.changePasswordEnabled = changePasswordEnabled;
  }

  /**
   * The {@code getWorkingConfigs} method returns the working configurations
   * of this user and keeps a copy of them to compute changes on a later save.
   *
   * @param product_id
   *          the product for which configuration information is required.
   *
   * @exception DirectoryException
   *              if the directory operation fails.
   *
   * @exception NoDirectoryException
   *              if no directory is attached.
   *
   * @return a {@code Vector} of {@code Config} objects belonging to this user.
   *
   * @see #setWorkingConfigs(String, Vector) setWorkingConfigs
   * @see Config
   */
  public Vector getWorkingConfigs(String product_id)
      throws DirectoryException, NoDirectoryException {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "getWorkingConfigs");
      trc.logMessage(1,
          "product = " + product_id + " userName = " + getName());
    }

    if (dirImpl == null)
      throw new NoDirectoryException();

    Vector configs = null;

    // An end user skips the directory. If setEndUserWorkingConfigs was never called, configs is
    // null and configs.size() throws below.
    if (endUser) {
      // an end user gets the configs that were set for it
      configs = endUserWorkingConfigs;
    } else
      configs = dirImpl.getWorkingUserConfigs(this, product_id);

    if (trc != null)
      trc.logMessage(2, "configs.length = " + configs.size());

    // Copy current working config for compare later
    originalWorkingConfigs = new Vector(configs.size());
    for (int i = 0; i < configs.size(); i++) {
      originalWorkingConfigs.addElement(((Config) configs.elementAt(i)).clone());
    }

    if (trc != null)
      trc.logMessage(2, "Copied original vector size = " + configs.size());

    return configs;
  }

  public Vector getDefaultConfigs(String product_id)
      throws DirectoryException, NoDirectoryException {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "getDefaultConfigs");
      trc.logMessage(1,
          "product = " + product_id + " userName = " + getName());
    }

    if (dirImpl == null)
      throw new NoDirectoryException();

    Vector configs = dirImpl.getDefaultUserConfigs(this, product_id);

    if (trc != null)
      trc.logMessage(2, "configs.length = " + configs.size());

    return configs;
  }

  /**
   * This method retrieves the {@link Policy} object for this user. An end
   * user gets the policy that was set for it.
   *
   * @param product_id
   *          the product for which the policy is required.
   *
   * @exception DirectoryException
   *              if the directory operation fails.
   *
   * @exception NoDirectoryException
   *              if no directory is attached.
   *
   * @return The {@code policy} object for this {@code user}.
   * @see #setPolicy(String, Policy) setPolicy
   */
  public Policy getPolicy(String product_id) throws DirectoryException, NoDirectoryException {
    // This check comes before the dirImpl check, so an end user gets its policy even with no
    // directory attached.
    if (endUser)
      return endUserPolicy;

    if (dirImpl == null)
      throw new NoDirectoryException();

    return dirImpl.getPolicy(this, product_id);
  }

  /**
   * This method retrieves the parent {@link Policy} object for this
   * {@code User}.
   *
   * @param product_id
   *          the product for which the policy is required.
   *
   * @exception DirectoryException
   *              if the directory operation fails.
   *
   * @exception NoDirectoryException
   *              if no directory is attached.
   *
   * @return The parent {@link Policy} object for this {@code user}.
   *
   * @see #getPolicy(String) getPolicy
   */
  public Policy getParentPolicy(String product_id) throws DirectoryException, NoDirectoryException  {
    if (dirImpl == null)
      throw new NoDirectoryException();

    return dirImpl.getParentPolicy(this, product_id);
  }

  /**
   * This method stores the {@code Policy} of this user in the directory.
   *
   * @param product_id
   *          the product the policy applies to.
   *
   * @param policy
   *          the {@code Policy} to store.
   *
   * @exception DirectoryException
   *              if the directory operation fails.
   *
   * @exception NoDirectoryException
   *              if no directory is attached.
   *
   * @see #getPolicy(String) getPolicy
   */
  public void setPolicy(String product_id, Policy policy)
      throws DirectoryException, NoDirectoryException {
    if (dirImpl == null)
      throw new NoDirectoryException();

    // set the policy in the directory
    dirImpl.setPolicy(this, product_id, policy);
  }

  public void setEndUserPolicy(Policy policy) {
    // Holds the policy that getPolicy returns while endUser is true; the directory is not
    // consulted for it.
    endUserPolicy = policy;
  }

  /**
   * Holds the configs that getWorkingConfigs returns while endUser is true. The vector is stored
   * as given and is not copied.
   */
  public void setEndUserWorkingConfigs(Vector configs) {
    endUserWorkingConfigs = configs;
  }

  /**
   * The {@code setWorkingConfigs} method stores the working configurations of
   * this user. For {@code HOD} configs read before, only the changes are
   * written.
   *
   * @param product_id
   *          the product the configs belong to.
   *
   * @param configs
   *          a {@code Vector} of {@code Config} objects to be stored.
   *
   * @exception DirectoryException
   *              if the directory operation fails.
   *
   * @exception NoDirectoryException
   *              if no directory is attached.
   *
   * @see #getWorkingConfigs(String) getWorkingConfigs
   * @see Config
   */
  public void setWorkingConfigs(String product_id, Vector configs)
      throws DirectoryException, NoDirectoryException {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "setWorkingConfigs");
      trc.logMessage(1,
          "product = " + product_id + " userName = " + getName());
      trc.logMessage(2, "configs.length = " + configs.size());
    }

    if (dirImpl == null)
      throw new NoDirectoryException();

    // Only write deltas to persisted storage for HOD configs
    if (originalWorkingConfigs != null && product_id != null
        && product_id.equalsIgnoreCase("HOD")) {
      // Deletions are written first. getMinorKeyDelete removes hidden major keys and icons from
      // originalWorkingConfigs, so getConfigDelta then compares against the pruned snapshot and
      // does not report them again.
      Vector deleteConfigs = getMinorKeyDelete(originalWorkingConfigs, configs);
      if (trc != null)
        trc.logMessage(2, "deleteMinorKeys.size = " + deleteConfigs.size());

      if (deleteConfigs.size() > 0)
        dirImpl.setWorkingUserConfigs(this, product_id, deleteConfigs);

      Vector deltaConfigs = getConfigDelta(originalWorkingConfigs, configs);

      if (trc != null)
        trc.logMessage(2, "deltaConfigs.size = " + deltaConfigs.size());

      if (deltaConfigs.size() > 0)
        dirImpl.setWorkingUserConfigs(this, product_id, deltaConfigs);

      // Applies the written delta to the snapshot, so a second save without a fresh
      // getWorkingConfigs writes only what changed since this save.
      updateConfigDelta(originalWorkingConfigs, deltaConfigs);
    } else {
      // Non-HOD configs are saved whole
      if (trc != null)
        trc.logMessage(2, "Saving User Working Config for " + product_id);
      dirImpl.setWorkingUserConfigs(this, product_id, configs);
    }
  }

  // This routine constructs Configs with hideFlag=true on the major keys
  // that lost a minor key. The result may be empty. The deleted Icons and
  // major keys are also removed from the origConfigs objects, since they
  // will be deleted from persisted storage.
  protected static Vector getMinorKeyDelete(Vector origConfigs, Vector saveConfigs) {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "getMinorKeyDelete");
    }

    Vector deleteConfigs = new Vector();

    if (saveConfigs == null) {
      System.out.println("Unexpected saveConfigs == null");
      return deleteConfigs;
    }

    // origConfigs.size() is re-read on each pass. Removing element i shifts the next config into
    // slot i, so i is stepped back and that config is still checked.
    for (int i = 0; i < origConfigs.size(); i++) {
      Config origConfig = (Config) origConfigs.elementAt(i);

      // get the Icon name for the origConfig
      String origName = origConfig.getProperty("Icon", "name");

      // Find matching config
      Config saveConfig = findMatchingConfig(origConfig, saveConfigs);

      if (saveConfig != null) {
        Config deleteConfig = new Config();
        deleteConfig.putProperty("Icon", "name", origName);
        // Enumerate the majorkeys in the current config

        Enumeration majorKeys = origConfig.keys();
        while (majorKeys.hasMoreElements()) {
          String majorKey = (String) majorKeys.nextElement();

          // terminal type keys are skipped
          if (!majorKey.equals("Terminal")
              && !majorKey.equals("HostPrintTerminal")
              && !majorKey.equals("FTPTerminal")) {
            boolean minorKeyMissing = false;
            // check to see if the minor keys exist in the saved config
            Properties origProps = origConfig.get(majorKey);
            if (origProps != null) {
              Properties saveProps = saveConfig.getNoCreate(majorKey);
              if (saveProps != null) {
                minorKeyMissing = false;
                Enumeration minorKeys = origProps.keys();
                while (minorKeys.hasMoreElements()) {
                  String minorKey = (String) minorKeys.nextElement();
                  String origValue = origProps.getProperty(minorKey);

                  // A single missing minor key is enough to hide the whole major key. Keys whose
                  // value merely changed are left to getConfigDelta.
                  if (saveProps.getProperty(minorKey) == null) {
                    minorKeyMissing = true;
                    if (trc != null)
                      trc.logMessage(2, "Minor key: " + minorKey + " is missing!");
                    break;
                  }
                }
              }
            }

            // Could not find the minor key -- delete
            if (minorKeyMissing && origProps != null && origName != null) {
              if (trc != null)
                trc.logMessage(2, "Removing MajorKey: " + majorKey + " for: " + origName);
              deleteConfig.putProperty(majorKey, "hideFlag", "true");
              // deleteConfig is created once per icon, so after the first add, contains finds the
              // same object and the config is added only once. It still collects every hidden
              // major key.
              if (!deleteConfigs.contains(deleteConfig)) {
                deleteConfigs.addElement(deleteConfig);
              }
              // Once the Icon key is hidden, the whole config is gone, so the remaining major keys
              // are not checked.
              if (majorKey.equals("Icon")) {
                // Delete the whole Config from the origConfigs vector
                origConfigs.removeElement(origConfig);
                i--;
                break;
              } else {
                // Delete this major key from the current origConfig
                origConfig.remove(majorKey);
              }

            }
          }
        }
      }
    }

    return deleteConfigs;
  }

  /**
   * Builds the configs to write. An unmatched saved config is added whole. A matched one gets a
   * Config with only the changed minor keys plus hideFlag=true for each vanished major key. An
   * original with no saved match gets Icon hideFlag=true. For example, if the original has
   * Session.host=a and the saved config has Session.host=b, the delta is Icon.name plus
   * Session.host=b.
   */
  protected static Vector getConfigDelta(Vector origConfigs, Vector saveConfigs) {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "getConfigDelta");

      // This trace runs before the null check, so a null saveConfigs throws here when tracing is
      // on.
      trc.logMessage(2,
          "origConfig.size = " + origConfigs.size() + " saveConfig.size = " + saveConfigs.size());
    }

    if (saveConfigs == null) {
      System.out.println("Unexpected saveConfigs == null");
      // On null input the snapshot is returned as the delta itself, not a copy.
      return origConfigs;
    }

    Vector deltaConfigs = new Vector();

    // Non-admins may not write values the administrator locked, nor the "...Admin" lock keys
    // themselves.
    boolean isHODAdmin = Environment.createEnvironment().isHODAdmin();

    // loop through the save configs and see if there are any new artifacts
    // or changed values

    for (int i = 0; i < saveConfigs.size(); i++) {
      Config saveConfig = (Config) saveConfigs.elementAt(i);

      // get the true name from the saveconfig icon if there is one
      String saveName = saveConfig.getProperty("Icon", "name");

      String trueName = saveConfig.getProperty("Icon", "truename");

      // The saved config is renamed to its true name in place before matching, so the caller's
      // config objects are modified.
      if (trueName != null) {
        saveConfig.putProperty("Icon", "name", trueName);
      }

      if (trc != null)
        trc.logMessage(3, "Comparing config: " + saveName);

      // Find configuration
      Config origConfig = findMatchingConfig(saveConfig, origConfigs);

      if (origConfig != null) {
        Config deltaConfig = new Config();
        boolean changed = false;

        // Use the current (true) name of the saved config
        deltaConfig.putProperty("Icon", "name", saveConfig.getProperty("Icon", "name"));

        Enumeration majorKeys = saveConfig.keys();
        while (majorKeys.hasMoreElements()) {
          String majorKey = (String) majorKeys.nextElement();
          Properties saveProps = saveConfig.get(majorKey);
          // origProps is dereferenced below without a null check, so a major key added only in the
          // saved config throws a NullPointerException.
          Properties origProps = origConfig.get(majorKey);
          Enumeration minorKeys = saveProps.keys();
          while (minorKeys.hasMoreElements()) {
            String minorKey = (String) minorKeys.nextElement();
            String value = saveProps.getProperty(minorKey);
            String adminValue = saveProps.getProperty(minorKey + "Admin");
            String oldValue = origProps.getProperty(minorKey);
            String adminLockValue = origProps.getProperty(minorKey + "Admin");
            // the "orig" and "hdr" keys of the user group are skipped
            if (majorKey.equals("%usergroup%")
               && (minorKey.equals("orig")
               ||minorKey.equals("hdr"))) {
               continue;
            }
            if (adminLockValue != null) {
              if (trc != null) {
                trc.logMessage(3, "There is a Lock Value for "
                    + "property Name: " + minorKey + " ==> " + adminLockValue);
              }
            }
            // Skip unchanged values; for a non-admin also skip admin keys
            // and values locked by the admin.
            if ((!isHODAdmin
                && ((adminValue != null && adminValue.equalsIgnoreCase("true")) || minorKey.endsWith("Admin")))
                || (oldValue != null && value.equals(oldValue))
                || (!isHODAdmin && adminLockValue != null && adminLockValue.equalsIgnoreCase("true"))) {
              continue;
            } else {

              if (trc != null)
                trc.logMessage(3,
                    "Putting delta for key: " + majorKey + "." + minorKey + " = " + value);

              deltaConfig.putProperty(majorKey, minorKey, value);
              changed = true;
            }
          }
        }
        // test if any keys were deleted
        Enumeration origKeys = origConfig.keys();
        while (origKeys.hasMoreElements()) {
          String majorKey = (String) origKeys.nextElement();
          // hide the major keys missing from the saved config
          if (!majorKey.equals("%usergroup%") && saveConfig.getNoCreate(majorKey) == null) {
            if (trc != null)
              trc.logMessage(3, "Hiding Major Key: " + majorKey);

            deltaConfig.putProperty(majorKey, "hideFlag", "true");
            changed = true;
          }
        }
        if (changed) {
          deltaConfigs.addElement(deltaConfig);
        }
      } else {
        if (trc != null)
          trc.logMessage(3, "Adding New config: " + saveName);

        deltaConfigs.addElement(saveConfig);
      }
    }

    // look to see if there are hidden Icons
    for (int i = 0; i < origConfigs.size(); i++) {
      Config origConfig = (Config) origConfigs.elementAt(i);
      Config saveConfig = findMatchingConfig(origConfig, saveConfigs);
      if (saveConfig == null) {
        String origName = origConfig.getProperty("Icon", "name");
        if (trc != null)
          trc.logMessage(3, "Hiding Config: " + origName);
        // Create a delta config setting hide flag
        Config deltaConfig = new Config();
        deltaConfig.putProperty("Icon", "name", origName);
        deltaConfig.putProperty("Icon", "hideFlag", "true");
        deltaConfigs.addElement(deltaConfig);
      }
    }

    return deltaConfigs;
  }

  /**
   * Applies each delta to the snapshot. A new config is appended as a clone, so later edits to
   * deltaConfigs do not reach the baseline.
   */
  protected static void updateConfigDelta(Vector origConfigs, Vector deltaConfigs) {
    ClientConfigTrace trc = null;

    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "updateConfigDelta");
    }

    for (int i = 0; i < deltaConfigs.size(); i++) {
      Config deltaConfig = (Config) deltaConfigs.elementAt(i);
      // Find corresponding configuration
      Config origConfig = findMatchingConfig(deltaConfig, origConfigs);
      if (origConfig != null) {
        boolean deleteOrigConfig = false;
        // Update the origConfig with the delta only
        Enumeration majorKeys = deltaConfig.keys();
        while (majorKeys.hasMoreElements()) {
          String majorKey = (String) majorKeys.nextElement();
          Properties deltaProps = deltaConfig.get(majorKey);
          Enumeration minorKeys = deltaProps.keys();
          while (minorKeys.hasMoreElements()) {
            String minorKey = (String) minorKeys.nextElement();
            String value = deltaProps.getProperty(minorKey);
            // hideFlag on Icon removes the whole config after the loop. On any other major key it
            // drops that key, and the key's other delta values are then skipped.
            if (minorKey.equals("hideFlag") && value.equals("true")) {
              if (majorKey.equals("Icon")) {
                deleteOrigConfig = true;
              } else {
                // Remove the majorKey from the config object
                origConfig.remove(majorKey);
                continue;
              }
            }
            origConfig.putProperty(majorKey, minorKey, value);

            if (trc != null)
              trc.logMessage(3, "Updated Delta: " + majorKey + "." + minorKey + ": " + value);
          }
        }
        if (deleteOrigConfig) {
          if (trc != null)
            trc.logMessage(3, "Removing Config: " + origConfig.getProperty("Icon", "name"));
          origConfigs.removeElement(origConfig);
        }
      } else {
        if (trc != null)
          trc.logMessage(3, "Adding Config: " + deltaConfig.getProperty("Icon", "name"));

        origConfigs.addElement(deltaConfig.clone());
      }
    }
  }

  /**
   * Matches on the exact, case-sensitive Icon name and returns the first match. A config without
   * an Icon name never matches, so such a saved config is always treated as new.
   */
  private static Config findMatchingConfig(Config find, Vector configs) {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "findMatchingConfig");
    }

    if (find == null || configs == null) {
      if (trc != null)
        trc.logMessage(1, "find == null or config == null");
      return null;
    }

    Config result = null;

    String mineName = find.getProperty("Icon", "name");

    if (trc != null)
      trc.logMessage(3, "Matching on: " + mineName);

    if (mineName == null)
      return result;

    for (int i = 0; i < configs.size(); i++) {
      Config config = (Config) configs.elementAt(i);
      String theirName = config.getProperty("Icon", "name");
      if (theirName != null) {
        if (mineName.equals(theirName)) {
          result = config;

          if (trc != null)
            trc.logMessage(3, "found it");

          break;
        }
      }
    }
    return result;
  }

  ////////////////////////////////////////////////////////
  //
  // generic methods
  //
  ////////////////////////////////////////////////////////

  /**
   * The {@code toString} method returns the user name of this {@code User}
   * object.
   *
   * @return the user name as a {@code String}.
   *
   * @see #getName() getName
   */
  public String toString() {
    return "" + user;
  }

  /**
   * This method returns a {@code String} with the user name and the flags of
   * this {@code User} object.
   *
   * @param bln_verbose
   *          {@code true} also adds the description, if there is one.
   *
   * @return a {@code String} representation of this {@code User} object.
   *
   * @see #toString()
   */
  public String toString(boolean bln_verbose) {

    String s = "" + user;
    if (bln_verbose && (description != null) && (description.length() > 0)) {
      s += " (" + description + ")";
    }
    if (configReadOnly) {
      s += " RO=y,";
    } else {
      s += " RO=n,";
    }
    if (changePasswordEnabled) {
      s += " CPWD=y,";
    } else {
      s += " CPWD=n,";
    }
    if (admin) {
      s += " admin,";
    } else {
      s += " non-admin,";
    }
    if (directory == null) {
      s += " no directory,";
    } else {
      s += " directory,";
    }
    return s;
  }

  /**
   * This method returns the name of the user.
   *
   * @return the {@code name} of this {@code User} object.
   *
   * @see #setName(String) setName
   */
  public synchronized String getName() {
    return user;
  }

  /**
   * This method sets the name of the user.
   *
   * @param string_userName
   *          The {@code user} name as a {@code String}.
   *
   * @see #getName() getName
   */
  public synchronized void setName(String string_userName) {
    this.user = string_userName;
  }

  /**
   * This method sets whether all passwords are forced to lower case.
   *
   * @param bln_lower
   *          The {@code lowerCasePasswords} flag.
   *
   * @see #setPassword(String) setPassword
   * @see #getPassword() getPassword
   */
  public static void setLowerCasePasswords(boolean bln_lower) {
    lowerCasePasswords = bln_lower;
  }

  /**
   * This method returns whether passwords are forced to lower case.
   *
   * @see #setLowerCasePasswords(boolean) setLowerCasePasswords
   */
  public static boolean isLowerCasePasswords() {
    return lowerCasePasswords;
  }

  /**
   * This method returns the password of the user, in lower case if
   * {@code lowerCasePasswords} is set.
   *
   * @return The {@code password} that corresponds to this user.
   *
   * @see #setPassword(String) setPassword
   */
  public synchronized String getPassword() {
    if (lowerCasePasswords)
      return password.toLowerCase();
    else
      return password;
  }

  /**
   * This method sets the password of the user, in lower case if
   * {@code lowerCasePasswords} is set.
   *
   * @param pw
   *          The {@code password} of this user.
   *
   * @see #getPassword() getPassword
   */
  public synchronized void setPassword(String pw) {
    if (lowerCasePasswords)
      this.password = pw.toLowerCase();
    else
      this.password = pw;
  }

  /**
   * This method returns the description of the user.
   *
   * @return Returns the description.
   *
   * @see #setDescription(String) setDescription
   * @see #getNameAndDescription() getNameAndDescription
   */
  public String getDescription() {
    return description;
  }

  /**
   * The {@code setDescription} method sets the description of the user.
   *
   * @param description
   *          The {@code description} of this user
   *
   * @exception DirectoryException
   *              declared for directory errors.
   *
   * @see #getDescription() getDescription
   */
  public void setDescription(String description) throws DirectoryException {
    this.description = description;
  }

  /**
   * This method copies another user into {@code this} user. Only the user data
   * is copied, not the directory.
   *
   * @param anotherUser
   *          The user to copy.
   */
  public void copyUser(User anotherUser) {
    user = anotherUser.user;
    password = anotherUser.password;
    description = anotherUser.description;
    configReadOnly = anotherUser.configReadOnly;
    changePasswordEnabled = anotherUser.changePasswordEnabled;
    admin = anotherUser.admin;
    // The groups vector is shared with anotherUser, not copied, so adding or removing a group on
    // either user changes both.
    groups = anotherUser.groups;
    authId = anotherUser.authId;
    nativeAuthenticated = anotherUser.nativeAuthenticated;
  }

  /**
   * This method clears the {@code groups} to which a {@code User} belongs.
   *
   * @see #getGroups() getGroups
   * @see #addGroup(Group) addGroup
   */
  public void clearGroups() {
    groups = new Vector();
  }

  /**
   * This method adds a {@code Group} to this user, unless a group with the
   * same name is already there.
   *
   * @param group
   *          The {@code group} added.
   *
   * @see #getGroups() getGroups
   * @see #removeGroup(Group) removeGroup
   * @see #isMember(Group) isMember
   * @see #clearGroups() clearGroups
   */
  public void addGroup(Group group) {
    // the vector may be null
    if (groups == null) {
      groups = new Vector();
    }
    // make sure member is not already in the group
    for (Enumeration enumeration_manager = groups.elements(); enumeration_manager.hasMoreElements();) {
      Group existingGroup = (Group) enumeration_manager.nextElement();
      if (group.getName().equals(existingGroup.getName())) {
        return;
      }
    }
    groups.addElement(group);
  }

  /**
   * This method removes the groups with the name of the given {@code Group}
   * from the {@code User}.
   *
   * @param group
   *          the {@code group} to remove.
   */
  public void removeGroup(Group group) {
    if (groups == null || group == null)
      return;

    // Calling removeElement during the enumeration shifts the elements, so a same-named group
    // right after a removed one can be skipped.
    for (Enumeration e = groups.elements(); e.hasMoreElements();) {
      Group g = (Group) e.nextElement();
      if (g.getName().equals(group.getName())) {
        groups.removeElement(g);
      }
    }
  }

  /**
   * The {@code getGroups} method returns the {@code Group} objects of this
   * user.
   *
   * @return the {@code Vector} of groups.
   *
   * @see #addGroup(Group) addGroup
   * @see #isMember(Group) isMember
   * @see #getParent() getParent
   */
  public Vector getGroups() {
    return groups;
  }

  /**
   * The {@code getParent} method returns the first group of this user.
   *
   * @return the first {@code Group}, or {@code null} if there is none.
   *
   * @see #getGroups() getGroups
   */
  public Group getParent() {
    // Throws if groups is null. Unlike the other group methods, this one does not check for null.
    if (groups.size() == 0)
      return null;

    return ((Group) (groups.elementAt(0)));
  }

  /**
   * The {@code isMember} method returns whether this user belongs to a group
   * with the name of the given group.
   *
   * @return {@code true} if the {@code user} is a member of the
   *         {@code group}.
   *
   * @see #getParent() getParent
   * @see #getGroups() getGroups
   */
  public boolean isMember(Group group) {
    // A group with an empty name is never a member. A group with a null name throws.
    if (groups == null || group == null || group.getName().equals(""))
      return false;

    for (Enumeration enumeration_manager = groups.elements(); enumeration_manager.hasMoreElements();) {
      Group existingGroup = (Group) enumeration_manager.nextElement();
      if (group.getName().equals(existingGroup.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * This method retrieves the sorted names of the groups to which a user
   * belongs.
   *
   * @return an array of group names.
   */
  public String[] getListOfGroups() {
    return getListOfGroups(false);
  }

  /**
   * This method returns the sorted names of the groups to which the user
   * belongs.
   *
   * @param blnWithDescription
   *          {@code true} also adds the group descriptions.
   *
   * @return An array of group names as {@code Strings}.
   */
  public String[] getListOfGroups(boolean blnWithDescription) {
    // no groups loaded
    Vector groups = getGroups();
    // getGroups returns the field itself, so this local name only shadows it. The returned names
    // are sorted, not kept in membership order.
    if (groups == null || groups.size() == 0)
      return new String[0];

    // get the names
    String[] lines = new String[groups.size()];
    Enumeration enumeration_manager = groups.elements();
    int i = 0;
    while (enumeration_manager.hasMoreElements()) {
      lines[i++] = ((Group) enumeration_manager.nextElement()).getNameAndDescription(blnWithDescription);
    }

    // sort the names
    QuickSorter sorter = new QuickSorter();
    sorter.setComparator(new StringComparator());
    sorter.sort(lines);

    // return the list
    return lines;
  }

  /**
   * The {@code getNameAndDescription} method returns the name of this user
   * followed by its description.
   *
   * @return the name and description.
   *
   * @see #getNameAndDescription(boolean) getNameAndDescription
   */
  public String getNameAndDescription() {
    return getNameAndDescription(true);
  }

  /**
   * This method returns the name of this user, followed by its description
   * in parentheses if requested and present.
   *
   * @param bln_appendDescription
   *          {@code true} to add the description.
   *
   * @return the name, optionally with the description.
   *
   * @see #getNameAndDescription() getNameAndDescription
   */
  public String getNameAndDescription(boolean bln_appendDescription) {
    String s = "" + user;
    if (bln_appendDescription && (description != null) && (description.length() > 0)) {
      s += " (" + description + ")";
    }
    return s;
  }

  /**
   * This method is an internal method.
   */
  private void getDirImpl(String hodHostName, int hodPort) {
    ClientConfigTrace trc = null;
    if (ClientConfigTrace.isTraceOn()) {
      trc = new ClientConfigTrace(TRC_CLASS_NAME, "getDirImpl");
    }

    try {
      directory = Directory.getActiveDirectory();
      if (directory != null) {
        // use the directory implementation
        dirImpl = directory.getDirectoryImpl();
      }
    } catch (DirectoryException e) {
      if (trc != null) {
        trc.logMessage(1, "" + e);
        trc.logException(3, e);
      }
    }
  }

  /**
   * This method is an internal method.
   */
  public synchronized int changePassword(String hostname, int port, String userName,
      String Password) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "changePassword");

    trc.logMessage(1, "id = " + userName);
    trc.logMessage(2, "hostname = " + hostname + " port = " + port);

    // Persistence mechanism 2, the default after deserialization, makes every directory method
    // report success without contacting the directory.
    if (getPersistenceMechanism() == 2)
      return 0;

    try {
      // Connect to directory
      getDirImpl(hostname, port);

      if (dirImpl == null) {
        return -46;
      }

      // An admin resets another user's password after proving its own. A non-admin can only change
      // its own password, and it keeps the new one locally only if authentication with it
      // succeeds.
      if (isAdmin()) // if we are an admin then change for someone else
      {
        if (!directory.authenticateAdmin(this, this.getPassword())) {
          return -46;
        }
        User anotherUser = directory.getUser(userName);
        anotherUser.setPassword(Password);
        directory.changeUser(anotherUser, true);
      } else {
        // auth the current user
        if (directory.authenticateUser(this, this.getPassword())) {
          User newUser = new User(this.getName(), this.getDescription(), Password);
          dirImpl.changeUser(this, newUser, true);
        } else {
          return -46;
        }

        if (directory.authenticateUser(this, Password)) // now change our password
          this.setPassword(Password);
      }

      return 0;
    } catch (DirectoryException de) {
      trc.logMessage(1, "" + de);
      trc.logException(3, de);
      return -46;
    }
  }

  /**
   * This method is an internal method.
   */
  public synchronized int renameUser(String hostname, int port, String oldUserName,
      String newUserName) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "renameUser");

    trc.logMessage(1, "oldID = " + oldUserName + " newID = " + newUserName);

    if (getPersistenceMechanism() == 2)
      return 0;

    try {
      // Connect to directory
      getDirImpl(hostname, port);

      if (dirImpl == null) {
        return -46;
      }

      // auth the admin user
      if (!directory.authenticateAdmin(this, this.getPassword())) {
        return -46;
      }

      // Renaming to the same name is a successful no-op. Otherwise the password and description
      // are carried over. changeUser is passed false here, while the other changes pass true.
      if (!oldUserName.equals(newUserName)) {
        String oldPassword = directory.getUser(oldUserName).getPassword();
        String oldDescription = directory.getUser(oldUserName).getDescription();
        User newUser = new User(newUserName, oldDescription, oldPassword);
        directory.changeUser(directory.getUser(oldUserName), newUser, false);
      }

      return 0;

    } catch (DirectoryException de) {
      trc.logMessage(1, "" + de);
      trc.logException(3, de);
      return -46;
    }
  }

  /**
   * This method is an internal method.
   */
  public synchronized int redefineUser(String hostname, int port, String oldUserName,
      String newUserName, String oldPassword) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "redefineUser");

    trc.logMessage(1, "oldID = " + oldUserName + " newID = " + newUserName);

    if (getPersistenceMechanism() == 2)
      return 0;

    try {
      // Connect to directory
      getDirImpl(hostname, port);

      if (dirImpl == null) {
        return -46;
      }

      // auth the admin user
      if (!directory.authenticateAdmin(this, this.getPassword())) {
        return -46;
      }

      // The admin supplies the old user's password, which is applied to both the old and the new
      // entry before the change.
      User oldUser = directory.getUser(oldUserName);
      oldUser.setPassword(oldPassword);
      User newUser = new User(newUserName, oldUser.getDescription(), oldPassword);
      directory.changeUser(oldUser, newUser, true);

      return 0;
    } catch (DirectoryException de) {
      trc.logMessage(1, "" + de);
      trc.logException(3, de);
      return -46;
    }
  }

  /**
   * This method is an internal method.
   */
  public synchronized int createUser(String hostname, int port, String userID, String password) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "createUser(" + userID + ")");

    if (getPersistenceMechanism() == 2)
      return 0;

    // Connect to the directory
    getDirImpl(hostname, port);

    if (dirImpl == null) {
      return -46;
    }

    try {
      // auth the admin user
      if (!directory.authenticateAdmin(this, this.getPassword())) {
        return -46;
      }

      // The new user is created with no groups and an empty description.
      User newUser = new User(userID, password);
      directory.createUser(newUser, null);
      return 0;

    } catch (DirectoryException de) {
      trc.logMessage(1, "" + de);
      trc.logException(3, de);
      return -46;
    }
  }

  /**
   * This method is an internal method. The {@code groups} argument is not
   * used.
   */
  public synchronized int createUser(String hostname, int port, String userID, String password,
      String groups) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "createUser(" + userID + ", groups)");

    if (getPersistenceMechanism() == 2)
      return 0;

    // Connect to the directory
    getDirImpl(hostname, port);

    if (dirImpl == null) {
      return -46;
    }

    try {
      // the directory must allow user self definition
      if (!directory.isUserSelfDefinitionAllowed()) {
        return -46;
      }

      // auth the user
      if (!directory.authenticateUser(this, this.getPassword())) {
        return -46;
      }

      User newUser = new User(userID, password);
      directory.createUser(newUser, null);

      return 0;

    } catch (DirectoryException de) {
      trc.logMessage(1, "" + de);
      trc.logException(3, de);
      return -46;
    }
  }

  /**
   * This method is an internal method.
   */
  public synchronized int validateAdmin(String hostname, int port) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "validateAdmin(" + getName() + ")");

    if (getPersistenceMechanism() == 2)
      return 0;

    // Open the default directory
    try {
      getDirImpl(hostname, port);

      if (dirImpl == null) {
        return -41;
      }

      // Test the admin user's password
      if (!directory.authenticateAdmin(this, this.getPassword())) {
        return -49;
      }

      return 0;
    } // end try
    catch (DirectoryException de) {
      // Maps directory error keys to return codes: -43 bad password, -41 network or unknown
      // failure, -49 unknown user or wrong credentials, -53 auth rejected (admin only), -52 LDAP
      // failure. Here a bad admin password alone returns -49.
      if (de.getKeyName().equals("EX_PASSWORD_INVALID"))
        return -43; // Wrong password
      else if (de.getKeyName().equals("EX_NETWORK_FAILURE"))
        return -41; // Network failure
      else if (de.getKeyName().equals("EX_NO_USER"))
        return -49; // Wrong user name
      else if (de.getKeyName().equals("EX_USER_AUTH_REJECT"))
        return -53; // Auth rejected
      else if (de.getKeyName().equals("EX_GEN_LDAP_FAIL"))
        return -52; // LDAP failure
      else {
        trc.logMessage(1, "" + de);
        trc.logException(3, de);
        return -41;
      }
    }
  }

  /**
   * This method is an internal method.
   */
  public synchronized int validateUser(String hostname, int port) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "validateUser(" + getName() + ")");

    if (getPersistenceMechanism() == 2)
      return 0;

    try {
      getDirImpl(hostname, port);

      if (dirImpl == null) {
        return -41;
      }

      // Test the user's password
      if (!directory.authenticateUser(this, this.getPassword())) {
        return -49;
      }

      // Now get the user object
      User genUser = directory.getUser(this.getName());

      // check for password change
      if (genUser.isChangePasswordEnabled())
        return 0;
      else
        return 1;
    } // end try
    catch (DirectoryException de) {
      if (de.getKeyName().equals("EX_PASSWORD_INVALID"))
        return -43; // Wrong password
      else if (de.getKeyName().equals("EX_NETWORK_FAILURE"))
        return -41; // Network failure
      else if (de.getKeyName().equals("EX_NO_USER"))
        return -49; // Wrong user name
      else if (de.getKeyName().equals("EX_USER_AUTH_REJECT"))
        return -49; // Wrong user name
      else if (de.getKeyName().equals("EX_GEN_LDAP_FAIL"))
        return -52; // LDAP failure
      else {
        trc.logMessage(1, "" + de);
        trc.logMessage(1, "getRC = " + de.getRC());
        trc.logException(3, de);
        return -41;
      }
    }
  }

  /**
   * This method is an internal method.
   */
  public Object[] logonEndUser(String hostname, int port) {
    ClientConfigTrace trc = new ClientConfigTrace(TRC_CLASS_NAME, "logonEndUser(" + getName() + ")");

    User genUser = null;

    // The array holds the return code in slot 0 and, on success, the logged on User in slot 1. On
    // any failure slot 1 stays null. Code 1 means the user may not change the password.
    Object[] returnData = new Object[2];
    returnData[0] = null;
    returnData[1] = null;

    try {
      getDirImpl(hostname, port);

      if (dirImpl == null) {
        // An unreachable directory is reported in slot 0 rather than thrown.
        returnData[0] = new Integer(-41);
        return returnData;
      }

      genUser = directory.logonEndUser(this.getName(), this.getPassword());
      genUser.setEndUser(true);

      if (genUser.isChangePasswordEnabled()) {
        returnData[0] = new Integer(0);
      } else {
        returnData[0] = new Integer(1);
      }

      returnData[1] = genUser;
    }

    catch (DirectoryException de) {
      if (de.getKeyName().equals("EX_PASSWORD_INVALID"))
        returnData[0] = new Integer(-43); // Wrong password
      else if (de.getKeyName().equals("EX_NETWORK_FAILURE"))
        returnData[0] = new Integer(-41); // Network failure
      else if (de.getKeyName().equals("EX_NO_USER"))
        returnData[0] = new Integer(-49); // Wrong user name
      else if (de.getKeyName().equals("EX_USER_AUTH_REJECT"))
        returnData[0] = new Integer(-49); // Wrong user name
      else if (de.getKeyName().equals("EX_GEN_LDAP_FAIL"))
        returnData[0] = new Integer(-52); // LDAP failure
      else {
        returnData[0] = new Integer(-41);
      }

      trc.logMessage(1, "" + de);
      trc.logMessage(1, "getRC = " + de.getRC());
      trc.logException(3, de);
    }

    return returnData;

  }

  /**
   * This method implements the {@link UserGroupIntf} interface.
   */
  public void setPersistenceMechanism(int nPersistenceMechanism) {
    this.nPersistenceMechanism = nPersistenceMechanism;
  }

  /**
   * This method implements the {@link UserGroupIntf} interface.
   */
  public int getPersistenceMechanism() {
    return nPersistenceMechanism;
  }

  /**
   * This method returns the user type ({@code "1U"} to {@code "4U"}). For an
   * LDAP directory the type is read from the directory; otherwise it is
   * derived from the read-only and change password flags.
   */
  public String getUserType() {
    String ut = "1U";

    try {
      // On an LDAP directory the stored type overrides the local flags. The flags are updated to
      // match, and a read failure falls back to deriving the type from the flags.
      if (directory != null && directory.isLDAP()) // do the LDAP get
      {
        ut = dirImpl.getUserType(getName());
        setUserType(ut);
        return ut;
      }
    } catch (DirectoryException de) {
      System.out.println(de.getMessage());
    }

    // derive the type from the flags
    if (isConfigReadOnly()) {
      if (isChangePasswordEnabled()) {
        ut = "2U";
      } else {
        ut = "4U";
      }
    } else {
      if (isChangePasswordEnabled())
        ut = "1U";
      else
        ut = "3U";
    }

    return ut;
  }

  /**
   * This method sets the change password and read-only flags from a user
   * type ({@code "1U"} to {@code "4U"}).
   */
  public void setUserType(String uType) {

    try {
      if (uType.equals("1U")) {
        setChangePasswordEnabled(true);
        setConfigReadOnly(false);
      } else if (uType.equals("2U")) {
        setChangePasswordEnabled(true);
        setConfigReadOnly(true);
      } else if (uType.equals("3U")) {
        setChangePasswordEnabled(false);
        setConfigReadOnly(false);
      } else if (uType.equals("4U")) {
        setChangePasswordEnabled(false);
        setConfigReadOnly(true);
      } else // default
      {
        setChangePasswordEnabled(true);
        setConfigReadOnly(false);
      }
    } catch (DirectoryException ex) {
    }
  }

  /**
   * The {@code isStubType} method retrieves the {@code stubType}.
   *
   * @return {@code boolean} stubType - Whether this is a User stub
   * or not.
   */
  public boolean isStubType() {
    return stubType;
  }

  /**
   * The {@code setStubType} method sets the {@code stubType}.
   *
   * @param stubType whether this is a stub user or not.
   */
  public void setStubType(boolean stubType) {
    this.stubType = stubType;
  }

  /**
   * get the Authentication ID for local validation of user; defaults to the
   * user name.
   */
  public String getNativeAuthId() {
    // Falls back to the user name when no native ID was set.
    if(authId==null) return getName();
    return authId;
  }
  public void setNativeAuthId(String authId){
    this.authId = authId;
  }

  public String getNativeAuthHost() {
    // An unset host reads as an empty string, never null.
    if(authHost==null) return "";
    return authHost;
  }
  public void setNativeAuthHost(String authHost){
    this.authHost = authHost;
  }

  public boolean isNativeAuthenticated() {
    return nativeAuthenticated;
  }

  public void setNativeAuthenticated(boolean NativeAuthenticated) {
    nativeAuthenticated = NativeAuthenticated;
  }

}
