package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.config.client.Profile;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.config.client.UserGroupManager;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Reads and writes DBA options, registered drivers and saved query lists, either through a server
 * Profile (user entries plus group defaults) or, in integrated DOD mode, through a single Config
 * saved by the Environment.
 */
public class UserProperties {

  // persistence
  private String        host_;
  private int           port_;
  private User          user_;

  // profile class
  private Profile profile;

  /**
   * Prefix that marks query-list keys in a profile; it is changed by setQueryString, so reads and
   * writes in between use the same prefix.
   */
  private String queryStr = DBA_SQL;
  private static final String optionStr = "%dba%options";

public static final String DBA_SQL = "%dbaquery%";
public static final String DBA_UPLOAD = "%dbaupload%";
private static final String dbxName = "DBX";

  private static final String ugStr = "%usergroup%";
  private static final String ugName = "name";

  private static final String driverStr = "%registereddrivers%";

  // These are used for persistence when running
  // in mainframe profile mode (integrateDOD).
  private Config config = null;
  private boolean integratedDOD = false;
  private Environment env = null;

  // constructor for non-mainframe profiles
  public UserProperties(String host, int port, User user) {
    user_ = user;
    host_ = host;
    port_ = port;

    // The non-mainframe constructors leave config and env null, so integratedDOD stays false and
    // every call goes through profile.
    profile = new Profile(host, port, user, dbxName, null);
    profile.getProfile();
  }

  // constructor for non-mainframe profiles
  public UserProperties(String host, int port, User user, Applet applet) {
    user_ = user;
    host_ = host;
    port_ = port;

    profile = new Profile(host, port, user, dbxName, applet);
    int rc = profile.getProfile();
	// In case the user's profile was mapped to another userid,
	// take the user name from the profile description.
    if ((rc == 0 ) && (!PkgCapability.hasSupport(16))
		&& (!"".equals(profile.getDescription())))
		user_.setName(profile.getDescription());
  }

  // constructor for mainframe (Integrated DOD) profiles
  public UserProperties(Config config, Environment env) {

    // This constructor leaves profile, host, port and user null, so only the integratedDOD
    // branches may run; the methods that use profile directly throw a NullPointerException here.
    this.config = config;

    integratedDOD = true;

    this.env = env;

  }

  // Get user-only option properties

  public DbaOptions getUnmergedOptions(String type) throws ProfileException {
    Properties properties = null;

    int rc;
    // Both null and "" fall back to the default profile open.
    if (type != null && type.length() != 0)
      rc = profile.getProfile(type);
    else
        // default open
      rc = profile.getProfile();

    if (rc == 0) {

      // Group defaults are ignored here; only the user's first Config entry counts.
      properties = getUserOnlyOptionProperties(); // user only options

      Properties result;
      if (properties == null)
        result = new Properties();
      else
        result = properties;

      return new DbaOptions(result);
    } else
      throw new ProfileException(rc);

  }

  // Put option properties

  public void putUnmergedOptions(String type, DbaOptions options) throws ProfileException {
    // write out any user overrides only

    Properties properties = options.getProperties();

    int rc;
    if (type != null && type.length() != 0) {
      rc = profile.getProfile(type);
      // The profile is switched to the user entry after opening by type, so the later read and
      // write touch user data, not group data.
      profile.setIdAndType(null, "1U");
    } else
      rc = profile.getProfile();

    if (rc == 0) {
      Vector v = profile.read();

      // Only the first Config of the user profile holds options; when none exists, a new entry is
      // created so the write has something to save.
      if (v.size() > 0)
        ((Config) v.firstElement()).put(optionStr, properties);
      else {
        // new profile entry
        Config gc = new Config();
        gc.put(optionStr, properties);
        v.addElement(gc);
      }
      rc = profile.write(v);
      if (rc != 0)
        throw new ProfileException(rc);
    } else
      throw new ProfileException(rc);

  }

  // Get merged group option properties

  private Properties getMergedGroupOptionProperties() {

    Properties result = null;

    Vector v = profile.readDefaults();
    if (v.size() > 0) {
      // Groups are merged in the order readDefaults returns them, so a later group overrides an
      // earlier one through mergeProperties.
      result = ((Config) v.firstElement()).get(optionStr);
      for (int i = 1; i < v.size(); i++) {
        // overlay subsequent options
        Properties override = ((Config) v.elementAt(i)).get(optionStr);
        result = DbaOptions.mergeProperties(result, override);
      }
    } else
      result = null;

    // Never returns null; callers may enumerate and put into the result directly.
    if (result == null)
      result = new Properties();

    return result;

  }

  // Get user only option properties

  private Properties getUserOnlyOptionProperties() {

    Properties result = null;
    Vector v = profile.read();

    if (v.size() > 0)
      result = ((Config) v.firstElement()).get(optionStr);
    else
      result = null;

    if (result == null)
      result = new Properties();

    return result;

  }

  // get merged user options

  public DbaOptions getMergedUserOptions(String type) throws ProfileException {

    if (integratedDOD) {

      // In integrated mode the options come straight from the Config, with no group merge and no
      // user override step.
      DbaOptions options = new DbaOptions(config.get(optionStr));
      options.setIntegratedCapabilities();

      return options;
    } else {
      // Read defaults and user properties
      // and overlay last with first

      int rc;

      if (type != null && type.length() != 0)
        rc = profile.getProfile(type);
      else
          // default open
        rc = profile.getProfile();

      if (rc == 0) {

        // Group defaults are merged first, then user values are laid over them, so the user wins
        // on any shared key.
        Properties results = getMergedGroupOptionProperties();

        Properties overrides = getUserOnlyOptionProperties();


        Enumeration e = overrides.keys();

        while(e.hasMoreElements()) {

          String key = (String)e.nextElement();
          String value = overrides.getProperty(key);
          // don't replace if value is null
          if (value != null)
            results.put(key,value);

        }


        // get options and overrides
        DbaOptions options = new DbaOptions(results);


		// When the profile may not be saved, the options are marked as a limited user's.
		if (!profile.okToSave()) options.limitedUser();

        return options;
      } else
        throw new ProfileException(rc);

    }

  }

  // Put user options.
  // If options same as group default
  // then do not save as user option.

  public void putUserOptions(String type, DbaOptions options) throws ProfileException {

    if (integratedDOD) {

      // just replace entire Properties on config
      // and write profile

      config.put(optionStr, options.getProperties());

      int rc = env.writeProfile();

      if (rc != 0)
        throw new ProfileException(rc);
    } else {
      // Only values that differ from the merged group defaults are kept, so a value equal to the
      // default is removed from the user profile rather than stored as a copy.
      if (type != null && type.length() != 0)
        profile.getProfile(type);
      else
        profile.getProfile();
      Properties defaults = getMergedGroupOptionProperties();

      Properties properties = options.getProperties();
      Properties results = new Properties();

      // for each option, only overwrite
      // non-default options
      // for which value is not same
      // as default value

      Enumeration e = properties.keys();

      while(e.hasMoreElements()) {

        String key = (String)e.nextElement();
        String value = properties.getProperty(key);

        String defaultValue = defaults.getProperty(key);
        if (defaultValue != null) {
          // different from default
          if (value != null)
            if (!value.equalsIgnoreCase(defaultValue))
              results.put(key,value);

        } else
            // no default for this value
          if (value != null)
            results.put(key,value);

      }

      // write out any user overrides only

      int rc;
      if (type != null && type.length() != 0) {
        rc = profile.getProfile(type);
        profile.setIdAndType(null, "1U");
      } else
        rc = profile.getProfile();

      if (rc == 0) {
        Vector v = profile.read();
        if (v.size() > 0)
          ((Config) v.firstElement()).put(optionStr, results);
        else {
          // new profile entry
          Config gc = new Config();
          gc.put(optionStr, results);
          v.addElement(gc);
        }
        rc = profile.write(v);
        if (rc != 0)
          throw new ProfileException(rc);
      } else
        throw new ProfileException(rc);

    }

  }

  /**
   * Each group's driver entries are copied into drivers in group order, so later groups override
   * earlier ones; every group Config is assumed to hold a driver entry.
   */
  private Properties getGroupDrivers(Properties drivers) {
    Vector v = profile.readDefaults();
    if (v.size() > 0) {
      for (int i = 0; i < v.size(); i++) { // for each group
        Properties p = ((Config) v.elementAt(i)).get(driverStr);
        Enumeration e = p.keys(); // for each driver
        while(e.hasMoreElements()) {
          String key = (String)e.nextElement();
          drivers.put(key,p.getProperty(key)); // store in Properties
        }
      }
      return drivers;
    } else
        // no group drivers
      return drivers;
  }

  private Properties getUserDrivers(Properties drivers) {
    Vector v = profile.read();
    // The user's first Config may exist without a driver entry.
    if (v.size() > 0) {
      Properties p = ((Config) v.firstElement()).get(driverStr);
      if (p == null)
        return drivers; // no user drivers
      Enumeration e = p.keys();
      while(e.hasMoreElements()) {
        String key = (String)e.nextElement();
        drivers.put(key,p.getProperty(key));
      }
      return drivers;
    } else
        // no user drivers
      return drivers;
  }

  // Get user-only registered drivers

  public Properties getUnmergedDrivers(String type) throws ProfileException {
    int rc;
    if (type != null && type.length() != 0)
      rc = profile.getProfile(type);
    else
        // default open
      rc = profile.getProfile();

    Properties drivers = new Properties();

    if (rc == 0) {
      return getUserDrivers(drivers); // user only
    } else
      throw new ProfileException(rc);
  }

  // Get merged registered drivers
  public Properties getRegisteredDrivers(String type) throws ProfileException {
    if (integratedDOD)
      return config.get(driverStr);
    else {

      // user drivers override group
      int rc;

      if (type != null && type.length() != 0)
        rc = profile.getProfile(type);
      else
          // default open
        rc = profile.getProfile();

      Properties drivers = new Properties();

      if (rc == 0) {
        // Group drivers are loaded first, then user drivers overwrite entries with the same key.
        drivers = getGroupDrivers(drivers); // group default first
        return getUserDrivers(drivers);
      } else
        throw new ProfileException(rc);
    }
  }

  // Put unmerged drivers

  public void putUnmergedDrivers(String type, Properties drivers) throws ProfileException {

    int rc;
    if (type != null && type.length() != 0) {
      rc = profile.getProfile(type);
      profile.setIdAndType(null, "1U");
    } else
      rc = profile.getProfile();

    if (rc == 0) {

      Vector v = profile.read();

      if (v.size() > 0) // user defaults
        ((Config) v.firstElement()).put(driverStr, drivers);
      else {
        // new profile entry
        Config gc = new Config();
        gc.put(driverStr, drivers);
        v.addElement(gc);
      }
      rc = profile.write(v);
      if (rc != 0)
        throw new ProfileException(rc);
    } else
      throw new ProfileException(rc);

  }

  // Put registered drivers
  // Save user only portion

  public void putRegisteredDrivers(Properties drivers) throws ProfileException {
    if (integratedDOD) {
      config.put(driverStr, drivers);

      int rc = env.writeProfile();

      if (rc != 0)
        throw new ProfileException(rc);
    } else {

      // Look at passed in drivers.
      // Save a driver entry to the profile only if
      // it is not in the group list or differs from it.
      Properties userDrivers = new Properties();
      Properties groupDrivers = getGroupDrivers(new Properties());
      Enumeration e = drivers.keys();
      while(e.hasMoreElements()) {
        String key = (String)e.nextElement();
        String value = drivers.getProperty(key);
        // don't write to profile unless:
        // value exists and (no group default or (group default and different)
        String defaultValue = groupDrivers.getProperty(key);
        if (defaultValue != null) {
          if (value != null)
            if (value.compareTo(defaultValue) != 0)
              userDrivers.put(key,value);

        } else if (value != null)
          userDrivers.put(key,value);

      }

      // Writes to the profile as it is currently open, with no getProfile call, so an earlier
      // getProfile must have succeeded.
      profile.setIdAndType(null, "1U");
      Vector v = profile.read();
      if (v.size() > 0) // user defaults
        ((Config) v.firstElement()).put(driverStr, userDrivers);
      else {
        // new profile entry
        Config gc = new Config();
        gc.put(driverStr, userDrivers);
        v.addElement(gc);
      }

      int rc = profile.write(v);
      if (rc != 0)
        throw new ProfileException(rc);
    }
  }

  // user can tell us what string name the QueryList
  // is to be called: DBA_SQL or DBA_UPLOAD
  public void setQueryString(String value) {
    // The prefix is not checked; any string works, and keys that start with it are treated as
    // queries.
    queryStr = value;  // DBA_SQL or DBA_UPLOAD
  }

  private boolean isQuery(String value) {
    return(value.startsWith(queryStr));
  }

  private String getQueryName(String value) {
    // Strips the prefix, so "%dbaquery%Sales" becomes "Sales".
    return(value.substring(queryStr.length()));
  }

  private QueryList getQueryListGroups(QueryList ql) {

    // Get collective query list from groups
    Vector v = profile.readDefaults();

    for (int i = 0; i < v.size(); i++) {
      Config gc = (Config) v.elementAt(i);
      Enumeration e = gc.keys();
      while(e.hasMoreElements()) {
        String key = (String)e.nextElement();
        if (isQuery(key)) {
          Properties p = gc.get(key);
          // get group name
          String groupName = (gc.get(ugStr)).getProperty(ugName, "");
          ql.put(new QueryName(getQueryName(key), groupName, false), p);
        }
      }
    }

    return ql;
  }

  private QueryList getQueryListUser(String type, QueryList ql) {

    // Get query list from user profile
    Vector v = profile.read();

    if (v.size() > 0) {
      Config gc = (Config) v.firstElement();
      Enumeration e = gc.keys();
      while(e.hasMoreElements()) {
        String key = (String)e.nextElement();
        if (isQuery(key)) {
          Properties p = gc.get(key);
          // user name
          QueryName result;
          // A null type labels user queries with the user's name; otherwise the type becomes the
          // owner name.
          if (type == null)
            result = new QueryName(getQueryName(key), user_.getName(), true);
          else
            result = new QueryName(getQueryName(key), type, true);

          ql.put(result, p);
        }
      }
      return ql;
    } else
        // no user queries
      return ql;

  }


  // Get query list with user queries only

  public QueryList getUnmergedQueryList(String type) throws ProfileException {

    int rc;
    if (type != null && type.length() != 0)
      rc = profile.getProfile(type);
    else
     // default open
      rc = profile.getProfile();

    if (rc == 0) {
      QueryList ql = new QueryList();
      return getQueryListUser(type,ql); // user's own queries only
    } else
      throw new ProfileException(rc);

  }

  // Put user's queries

  public void putUnmergedQueryList(String type, QueryList ql) throws ProfileException {
    int rc;
    // overwrite existing user defaults
    if (type != null && type.length() != 0) {
      rc = profile.getProfile(type);
      profile.setIdAndType(null, "1U");
    } else
      rc = profile.getProfile();

    if (rc == 0) {
      Vector v = profile.read();

      Config gc;
      if (v.size() > 0) {
        gc = (Config) v.firstElement();
      } else
        gc = new Config();


      // Every existing query key is removed before rewriting, so queries left out of ql are
      // deleted.
      clearQueryList(gc);

      Enumeration e = ql.keys(); // get all query names
      while(e.hasMoreElements()) {
        QueryName qName = (QueryName)e.nextElement();

        // Only queries whose owner name equals type, ignoring case, are stored; a null type
        // matches nothing, which leaves the user's query list empty.
        if (qName.getUserGroupName().equalsIgnoreCase(type)) {
          Properties qProps = (Properties)ql.get(qName);  // get Properties for this query name
          gc.put(queryStr + qName.getQueryName(), qProps);
        }
      }

      if (v.size() == 0)
        v.addElement(gc);

      rc = profile.write(v);

      if (rc != 0)
        throw new ProfileException(rc);

    } else
      throw new ProfileException(rc);

  }

  // Get query list
  // Merge group and user query lists
  // User values take precedence.

  public QueryList getQueryList(String type) throws ProfileException {

    if (integratedDOD) {
      Config gc = config;

      QueryList ql = new QueryList();

      // Get query list from config
      Enumeration e = gc.keys();
      while(e.hasMoreElements()) {
        String key = (String)e.nextElement();
        if (isQuery(key)) {
          Properties p = gc.get(key);
          // user name is ""
          ql.put(new QueryName(getQueryName(key), "", true), p);
        }
      }
      return ql;
    } else {
      // user values take precedence
      int rc;
      if (type != null && type.length() != 0)
        rc = profile.getProfile(type);
      else
          // default open
        rc = profile.getProfile();

      if (rc == 0) {
        QueryList ql = new QueryList();
        // Group queries go in first, then user queries, so a user entry with an equal QueryName
        // replaces the group one.
        return getQueryListUser(type, getQueryListGroups(ql));
      } else
        throw new ProfileException(rc);

    }

  }

  /**
   * Deletes query keys while enumerating the same Config; this relies on how Config's enumeration
   * handles removal.
   */
  private void clearQueryList(Config gc) {
    Enumeration e = gc.keys();
    while(e.hasMoreElements()) {
      String key = (String)e.nextElement();
      if (isQuery(key))
        gc.remove(key);
    }
  }

  /**
   * In integrated mode every query in ql is saved; in profile mode only user queries are written.
   */
  public void putQueryList(QueryList ql) throws ProfileException {
    if (integratedDOD) {
      Config gc = config;

      // remove query entries
      clearQueryList(gc);

      QueryList qList = ql;
      Enumeration e = qList.keys();
      while(e.hasMoreElements()) {
        QueryName qName = (QueryName)e.nextElement();
        Properties qProps = (Properties)qList.get(qName);
        String key = queryStr + qName.getQueryName();

        gc.put(key, qProps);
      }

      int rc = env.writeProfile();

      if (rc != 0)
        throw new ProfileException(rc);
    } else {
      // overwrite existing user defaults
      profile.setIdAndType(null, "1U");

      Vector v = profile.read();

      Config gc;
      if (v.size() > 0)
        gc = (Config) v.firstElement();
      else {
        // new profile entry
        gc = new Config();
        v.addElement(gc);
      }

      // remove old query entries
      clearQueryList(gc);

      Enumeration e = ql.keys(); // get all query names
      while(e.hasMoreElements()) {
        QueryName qName = (QueryName)e.nextElement();

        if (qName.isUser()) {
          Properties qProps = (Properties)ql.get(qName);  // get Properties for this query name
          gc.put(queryStr + qName.getQueryName(), qProps);
        }
      }

      int rc = profile.write(v);

      if (rc != 0) {
        throw new ProfileException(rc);
      }
    }

  }

  public User getUser() {

    // Returns a blank User rather than null, for example in integrated mode.
    if (user_ == null)
      return new User("","","");
    else
      return user_;

  }

  public String getHost() {

    return host_;
  }

  public int getPort() {

    return port_;
  }

  /**
   * Integrated mode has no profile and is never limited.
   */
  public boolean isLimitedUser() {
    if (profile == null)
      return false;
    else
      return !profile.okToSave();
  }

  // return list of users
  public String[] getUsers() {

    return UserGroupManager.instance(host_,port_,user_.getName(),user_.getPassword()).getUserList(false);
  }

  // return list of groups
  public String[] getGroups() {

    return UserGroupManager.instance(host_,port_,user_.getName(),user_.getPassword()).getGroupList(false);
  }

  private String getGroupName(Config c) {
    return c.get(ugStr).getProperty(ugName,"");
  }

  // check for valid userid and password
  public static boolean isValidUser(String host, int port, String userid, String password) {
    User user = new User(userid,password);

    Profile profile = new Profile(host, port, user, dbxName, null);
    // The user counts as valid exactly when the default profile opens with return code 0.
    int rc = profile.getProfile();

    if (rc == 0)
      return true;
    else
      return false;
  }

  public static String[] getUsers(String host) {
    // Always returns an empty array, whatever the host.
    return new String[0];
  }

  // return list of groups that user belongs to
  // base is name of base group
  public String[] getGroups(String base) {

    return UserGroupManager.instance(host_,port_,user_.getName(),user_.getPassword()).getInList(base);
  }

}
