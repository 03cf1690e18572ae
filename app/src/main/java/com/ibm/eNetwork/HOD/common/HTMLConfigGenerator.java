/*
 * Turns page parameters into per-session Config objects for the sessions named in the
 * TargetedSessionList parameter, with one shared instance caching the result until init is called
 * again. getConfigs reads groups of parameter names through getMultiSessionParameters. Each value
 * either applies to every targeted session or is a comma list of session=value pairs, and the
 * results are collected into a table from session name to Properties. convertKeys renames some of
 * those keys. putPropsIntoConfigs then merges each session's Properties into a named set of its
 * Config: Icon, Terminal, HostPrintTerminal or FTPTerminal. Each value taken from a parameter is
 * stored with a companion key ending in Admin set to true.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.SessionProperties;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds state between calls: the environment supplying parameters, the targeted session names, the
 * cached result and the parameter names to skip; getInstance hands out one shared object.
 */
public class HTMLConfigGenerator
{

/** Session List Parameter  */
public static final String SESSION_LIST = "TargetedSessionList";

/**
 * Separates entries in the session list and in per-session values, for example S1,S2 or
 * S1=24,S2=32.
 */
public static final String LIST_DELIM = ",";
/**
 * Splits a per-session entry into session name and value; a parameter value containing it anywhere
 * is parsed as a list of pairs rather than as one value for all sessions.
 */
public static final String PAIR_DELIM = "=";
public static final String LAUNCH = "Launch";
public static final String ROWS = "Rows";
public static final String COLUMNS = "Columns";
/**
 * Toolbar, ToolbarText, Keypad, Statusbar and MacroManager values are renamed by convertKeys to
 * buttonBarVisible, buttonTextVisible, keypadVisible, statusBarVisible and macroManagerVisible
 * before going into the Icon set.
 */
public static final String TOOLBAR = "Toolbar";
public static final String TOOLBAR_TEXT = "ToolbarText";
public static final String KEYPAD = "Keypad";
public static final String STATUSBAR = "Statusbar";
public static final String MACRO_MANAGER = "MacroManager";

/** Common Parameters */
public static final String BUTTON_TEXT = "ButtonText";
public static final String SAVE = "Save";

/** Configuration Properties */
public static final String CONFIG_DEFAULT = "ConfigDefault";
public static final String CONFIG = "Config";
public static final String CONFIG_OVERWRITE = "ConfigOverWrite";

/**
 * Source of parameter values; replaced by init and by every getConfigs(Environment) call, even
 * when the cached result is returned.
 */
private Environment env;

/**
 * Targeted session names in list order, filled by getConfigs; addToAll walks it, so it must be set
 * before any parameter is read.
 */
private Vector mySessionNames;
private static HTMLConfigGenerator myInstance = null;
/**
 * Cached result of getConfigs; null means the next call rebuilds it, which init forces.
 */
private Hashtable myConfigHash = null;

private boolean trace;
/**
 * Parameter names that getMultiSessionParameter skips, matched on the raw name before any FTP
 * renaming; a name counts as ignored whenever its stored value is non-null.
 */
private Hashtable myIgnoreHash;


private HTMLConfigGenerator()
{
  mySessionNames = null;
  myIgnoreHash = null;

  trace = false;
}

/**
 * Lazily creates the single shared instance; an environment must still be supplied through init or
 * getConfigs(Environment) before getConfigs() can read parameters.
 */
public static HTMLConfigGenerator getInstance()
{
  if(myInstance == null)
  {
    myInstance = new HTMLConfigGenerator();
  }

  return myInstance;
}

/**
 * Sets the environment and drops the cached session list, result and ignore table, so the next
 * getConfigs rebuilds from the new parameters.
 */
public void init(Environment initEnv)
{
  env = initEnv;

  mySessionNames = null;
  myConfigHash = null;
  myIgnoreHash = null;

  // Only turns tracing on; a later init without the flag leaves the setting as it was.
  if(env.isDebug(1024L))
  {
    trace = true;
  }
}


/**
 * Relies on env from an earlier init or getConfigs(Environment) call.
 */
public Hashtable getConfigs()
{
  return getConfigs(env);
}

/**
 * Get the Configs for the MultiSession Parameters
 */
public Hashtable getConfigs(Environment initEnv)
{
  env = initEnv;

  if(myConfigHash == null)
  {
     // First need to generate names for configs!!!

    Hashtable configHash = new Hashtable();
    myConfigHash = configHash;

    Config tempConfig = null;
    // The session list must be read before any parameter, since addToAll and the Config table
    // depend on it. With no TargetedSessionList, no Configs are made, per-session entries are
    // later reported as errors, and values meant for all sessions go nowhere.
    mySessionNames = getMultiSessions();
    for(int i = 0; i < mySessionNames.size(); i++)
    {
      tempConfig = new Config();
      // Each Config starts with an Icon set naming the session through truename, flagged by
      // truenameAdmin.
      tempConfig.putProperty("Icon", "truename",
                             (String)mySessionNames.elementAt(i));
      tempConfig.putProperty("Icon","truenameAdmin", "true");
      configHash.put(mySessionNames.elementAt(i), tempConfig);
    }

    // Must be built before the first getMultiSessionParameters call, which looks up every name
    // here. sessionType and password parameters are skipped; FTPPassword is not, because the check
    // uses the name before renaming.
    myIgnoreHash = new Hashtable(5);
    myIgnoreHash.put("sessionType", new Boolean(true));
    myIgnoreHash.put("password", "");

    Object param = null;
    // A sessionType parameter is only reported; the ignore table already keeps it out of every
    // set.
    if((param = env.getParameter("sessionType"))!=null)
    {
      System.out.println("Error: SessionType override parameter is not supported. Ignoring...");
    }

    // Add new session and build the Icon...

    Hashtable sessionParameterHash = null;
    Properties props = null;
    String[] paramNames = { "sessionName", BUTTON_TEXT, "sessionID", "Embedded", LAUNCH, ROWS, COLUMNS };
    sessionParameterHash = getMultiSessionParameters(paramNames);
    // sessionID and sessionName become RequestedID and name in the Icon set, alongside ButtonText,
    // Embedded, Launch, Rows and Columns.
    convertKeys("sessionID", "RequestedID", sessionParameterHash);
    convertKeys("sessionName", "name", sessionParameterHash);
    putPropsIntoConfigs(configHash, sessionParameterHash, "Icon");

    // Create all Session Properties...
    sessionParameterHash = getMultiSessionParameters(Session.SessionProperties);
    // Add sessionNameAdmin token
    for(int i = 0; i < mySessionNames.size(); i++)
    {
      // Creates an entry for every targeted session even without session parameters, so each
      // Config gets Terminal, HostPrintTerminal and FTPTerminal sets carrying sessionNameAdmin.
      props = getConfigProperties(sessionParameterHash,
                                  (String)mySessionNames.elementAt(i), true);
      props.put("sessionNameAdmin", "true");
    }
    // The common session properties go into all three terminal sets; the calls below add each
    // type's own properties on top through the merge.
    putPropsIntoConfigs(configHash, sessionParameterHash, "Terminal");
    putPropsIntoConfigs(configHash, sessionParameterHash, "HostPrintTerminal");
    putPropsIntoConfigs(configHash, sessionParameterHash, "FTPTerminal");

    // Only the print-terminal properties that are not common session properties, merged into the
    // HostPrintTerminal set.
    sessionParameterHash =
      getMultiSessionParameters(subtract(SessionProperties.HostPrintTerminalProperties,
                                         Session.SessionProperties));
    putPropsIntoConfigs(configHash, sessionParameterHash, "HostPrintTerminal");

    // Create unique terminal properties
    sessionParameterHash =
      getMultiSessionParameters(subtract(Screen.ScreenProperties,
                                         Session.SessionProperties));
    putPropsIntoConfigs(configHash, sessionParameterHash, "Terminal");

    // Create the toolbar/keypad Icon properties...
    paramNames = new String[] { TOOLBAR, TOOLBAR_TEXT, KEYPAD,
                                MACRO_MANAGER, "startupApplet", STATUSBAR};

    sessionParameterHash = getMultiSessionParameters(paramNames);
    // Need to convert toolbar tokens...
    convertKeys(TOOLBAR, "buttonBarVisible", sessionParameterHash);
    convertKeys(TOOLBAR_TEXT, "buttonTextVisible", sessionParameterHash);
    convertKeys(KEYPAD, "keypadVisible", sessionParameterHash);
    convertKeys(MACRO_MANAGER, "macroManagerVisible", sessionParameterHash);
    convertKeys(STATUSBAR, "statusBarVisible", sessionParameterHash);
    putPropsIntoConfigs(configHash, sessionParameterHash, "Icon");

    // FTP login parameters; these are renamed to userid, emailAddress, password and
    // anonymousLogin, with yes or no turned into true or false.
    paramNames = new String[] { "FTPUser", "FTPEmailAddress", "FTPPassword", "UseFTPAnonymousLogon"};
    sessionParameterHash = getMultiSessionParameters(paramNames);
    putPropsIntoConfigs(configHash, sessionParameterHash, "FTPTerminal");

    sessionParameterHash =
       getMultiSessionParameters(subtract(SessionProperties.FTPSessionProperties,
                                          Session.SessionProperties));
    putPropsIntoConfigs(configHash, sessionParameterHash, "FTPTerminal");

    trace("HTML Override Configs:");
    trace(configHash);

    return configHash;
  }
  return myConfigHash;
}

/**
 * Splits TargetedSessionList on commas and trims each name, keeping list order; a missing
 * parameter gives an empty Vector.
 */
private Vector getMultiSessions()
{
  trace("Listing Targeted Sessions");

  Vector sessionNames = new Vector();
  String sessionList = env.getParameter(SESSION_LIST);
  if(sessionList != null)
  {
    StringTokenizer strTok = new StringTokenizer(sessionList, LIST_DELIM);
    String tempStr;
    while(strTok.hasMoreTokens())
    {
      tempStr = strTok.nextToken().trim();
      trace(tempStr);
      sessionNames.addElement(tempStr);
    }
  }

  trace("End List of Targeted Sessions");
  return sessionNames;
}

/**
 * Writes one value into the Properties of every targeted session, creating entries as needed, each
 * with a matching Admin key set to true. FTP names are renamed first, and an anonymous-logon value
 * of yes or no (any case) becomes true or false; other values pass through unchanged.
 */
private void addToAll(Hashtable sessionParamHash, String paramName, String paramValue)
{
  trace("addToAll Parameter Name='"+paramName+"' Value='"+paramValue+"'");
  Properties props = null;

    if("FTPEmailAddress".equalsIgnoreCase(paramName))
    {
      paramName = "emailAddress";
    }

    if("FTPUser".equalsIgnoreCase(paramName))
    {
      paramName = "userid";
    }

    if("FTPPassword".equalsIgnoreCase(paramName))
    {
      paramName = "password";
    }

    if("UseFTPAnonymousLogon".equalsIgnoreCase(paramName))
    {
      paramName = "anonymousLogin";
      if("yes".equalsIgnoreCase(paramValue))
      {
        paramValue = "true";
      }
      if("no".equalsIgnoreCase(paramValue))
      {
        paramValue = "false";
      }
    }

    for(int i = 0; i < mySessionNames.size(); i++)
    {
      props = getConfigProperties(sessionParamHash, (String)mySessionNames.elementAt(i), true);
      props.put(paramName, paramValue);
      props.put(paramName + "Admin", "true");
    }
}

/**
 * Reads one parameter into sessionParamHash. A value without = goes to all sessions whole, commas
 * included. Otherwise each comma entry is session=value, ALL targets every session, and entries
 * apply left to right, so a Rows value of S1=24,ALL=32 leaves S1 with 32. An entry with no value,
 * such as S1 or =24, is reported and skipped; text after a second = is dropped.
 */
private void getMultiSessionParameter(Hashtable sessionParamHash, String paramName)
{
  String tempStr = null;
  String key, sessionName, paramValue;
  StringTokenizer strTok;
  Properties props = null;

  if(myIgnoreHash.get(paramName) != null)
  {
    trace("Ignoring Parameter Name='"+paramName+"'");
    return;
  }

  if((tempStr = env.getParameter(paramName)) == null)
  {
    return;
  }

  String value = tempStr;

  if((value.indexOf(PAIR_DELIM)) == -1)
  {
    addToAll(sessionParamHash, paramName, value);
    return;
  }

  strTok = new StringTokenizer(value, LIST_DELIM);

  while(strTok.hasMoreTokens())
  {
    key = strTok.nextToken().trim();

    StringTokenizer keyTok = new StringTokenizer(key, PAIR_DELIM);

    sessionName = keyTok.hasMoreTokens() ? keyTok.nextToken().trim() : "";
    if(keyTok.hasMoreTokens())
    {
      paramValue = keyTok.nextToken().trim();
    }
    else
    {
      System.out.println("Error: Badly Formatted Parameter Name='"+paramName+"' Value='"+value+"'");
      continue;
    }


    if(sessionName.equals("ALL"))
    {
      addToAll(sessionParamHash, paramName, paramValue);
      continue;
    }

    trace("getMultiSessionParameter Session='"+sessionName+"' Parameter Name='"+paramName+"' Value='"+paramValue+"'");

    // Names outside the session list are still stored here; putPropsIntoConfigs later reports and
    // skips them.
    props = getConfigProperties(sessionParamHash, sessionName, true);

    // map the parameter name per entry so every session gets the same conversion
    String propName = paramName;

    if("FTPEmailAddress".equalsIgnoreCase(propName))
    {
      propName = "emailAddress";
    }

    if("FTPUser".equalsIgnoreCase(propName))
    {
      propName = "userid";
    }

    if("FTPPassword".equalsIgnoreCase(propName))
    {
      propName = "password";
    }

    if("UseFTPAnonymousLogon".equalsIgnoreCase(propName))
    {
      propName = "anonymousLogin";
      if("yes".equalsIgnoreCase(paramValue))
      {
        paramValue = "true";
      }
      if("no".equalsIgnoreCase(paramValue))
      {
        paramValue = "false";
      }
    }

      props.put(propName, paramValue);
      props.put(propName + "Admin", "true");
  }
}

/**
 * Collects the given parameter names into a fresh table of session name to Properties; names with
 * no parameter add nothing.
 */
private Hashtable getMultiSessionParameters(String[] paramNames)
{
  Hashtable hash = new Hashtable();
  for(int i = 0; i < paramNames.length; i++)
  {
    getMultiSessionParameter(hash, paramNames[i]);
  }
  return hash;
}

/**
 * Returns the session's Properties, creating and storing an empty one when doCreate is true; with
 * false it returns null for an unknown name.
 */
private Properties getConfigProperties(Hashtable hash, String name, boolean doCreate)
{
  Properties props = null;

  props = (Properties)hash.get(name);

  if((doCreate) && (props == null))
  {
    props = new Properties();
    hash.put(name, props);
  }

  return props;
}

/**
 * Like the three-argument form, but first filters sessions by type. The sessionType property in
 * sessionTypeHash must parse as an integer from 1 to 7, and that value minus one indexes ifTypes,
 * so ifTypes needs seven entries. For example, type 3 checks ifTypes[2]; a missing, non-numeric, 0
 * or 8 type is reported and the session skipped.
 */
private void putPropsIntoConfigs(Hashtable configs, Hashtable sessionParameterHash,
                                 String setName, Hashtable sessionTypeHash,
                                 boolean[] ifTypes)
{
  Enumeration sessions = sessionParameterHash.keys();
  String sessionType, sessionName;
  Properties sessionTypeProps = null;
  Integer type = null;
  Config tempConfig = null;

  Properties newProps = null;
  Properties oldProps = null;
  String key;
  Enumeration propNames = null;
  while(sessions.hasMoreElements())
  {
    sessionName = (String)sessions.nextElement();
    sessionTypeProps = (Properties)sessionTypeHash.get(sessionName);
    if(sessionTypeProps == null)
    {
      System.out.println("Session Type not specified for "+sessionName);
      continue;
    }

    sessionType = sessionTypeProps.getProperty("sessionType");
    if(sessionType == null)
    {
      System.out.println("Session Type not specified for "+sessionName);
      continue;
    }

    type = null;
    try
    {
      type = new Integer(sessionType);
    }catch(NumberFormatException e){}

    if(type == null)
    {
      System.out.println("Session Type invalid for "+sessionName);
      continue;
    }

    int typeInt = type.intValue() - 1;
    if((typeInt > 6) || (typeInt < 0))
    {
      System.out.println("Session Type invalid for "+sessionName);
      continue;
    }

    if(ifTypes[typeInt] == false)
    {
      continue;
    }

    tempConfig = (Config)configs.get(sessionName);
    if(tempConfig == null)
    {
      System.out.println("Error: Session "+sessionName+" not in "+SESSION_LIST);
      continue;
    }

    oldProps = tempConfig.getNoCreate(setName);
    newProps = (Properties)sessionParameterHash.get(sessionName);
    if((oldProps != null) && (newProps != null))
    {
      propNames = oldProps.propertyNames();
      while(propNames.hasMoreElements())
      {
        key = (String)propNames.nextElement();
        // existing values of the set win over the parameter values
        newProps.put(key,oldProps.getProperty(key));
      }
    }

    tempConfig.put(setName, newProps);
  }
}

/**
 * Merges each session's Properties from propHash into the named set of that session's Config. The
 * old set's entries are copied into the new Properties, which then becomes the set, so keys found
 * only in the old set survive. Sessions missing from configs are reported and skipped.
 */
private void putPropsIntoConfigs(Hashtable configs, Hashtable propHash, String setName)
{
  Enumeration sessions = propHash.keys();
  String sessionName;
  Config tempConfig = null;
  Properties newProps = null;
  Properties oldProps = null;
  String key;
  Enumeration propNames = null;
  while(sessions.hasMoreElements())
  {
    sessionName = (String)sessions.nextElement();

    tempConfig = (Config)configs.get(sessionName);
    if(tempConfig == null)
    {
      System.out.println("Error: Session "+sessionName+" not in "+SESSION_LIST);
      continue;
    }

    oldProps = tempConfig.getNoCreate(setName);
    newProps = (Properties)propHash.get(sessionName);
    if((oldProps != null) && (newProps != null))
    {
      propNames = oldProps.propertyNames();
      while(propNames.hasMoreElements())
      {
        key = (String)propNames.nextElement();
        // existing values of the set win over the parameter values
        newProps.put(key,oldProps.getProperty(key));
      }
    }

    tempConfig.put(setName, newProps);
  }
}

/**
 * Renames oldKey and its Admin companion to newKey in every session's Properties; oldKeyAdmin is
 * removed even when oldKey is absent, and then nothing is added.
 */
private void convertKeys(String oldKey, String newKey, Hashtable hash)
{
  Enumeration e = hash.keys();
  while(e.hasMoreElements())
  {
    Properties prop = (Properties)hash.get(e.nextElement());
    String token = (String)prop.remove(oldKey);
    String admin = (String)prop.remove(oldKey + "Admin");
    if(token!=null)
    {
      prop.put(newKey,token);
      prop.put(newKey + "Admin", admin);
    }
  }
}

/**
 * Union in a's order followed by b's new names: merge({a,b},{b,c}) gives {a,b,c}; duplicates
 * already inside a stay.
 */
private String[] merge(String[] a, String[] b)
{
  Vector v = new Vector(a.length + b.length);

  for(int i=0; i < a.length; i++)
  {
    v.addElement(a[i]);
  }

  for(int i=0; i < b.length; i++)
  {
    String s = b[i];

    if(!v.contains(s))
      v.addElement(s);
  }
  String[] c = new String[v.size()];
  v.copyInto(c);
  return c;
}

/**
 * Names of a that are not in b, in a's order: subtract({x,y,z},{y}) gives {x,z}; used to keep only
 * type-specific properties.
 */
private String[] subtract(String[] a, String[] b)
{
  Vector vb = new Vector(b.length);
  for(int i = 0; i < b.length; i++)
  {
    vb.addElement(b[i]);
  }

  Vector v = new Vector(a.length);

  for(int i=0; i < a.length; i++)
  {
    String s = a[i];

    if(!vb.contains(s))
      v.addElement(s);
  }

  String[] c = new String[v.size()];
  v.copyInto(c);
  return c;
}

/**
 * Prints o after a fixed prefix when tracing is on; tables are printed through their string form.
 */
private void trace(Object o)
{
  if(trace)
  {
    System.out.println("SessionParameters Trace = " + o);
  }
}

}
