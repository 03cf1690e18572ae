/*
 * Loads localized message tables by file name and caches them in one table shared by all
 * instances, keyed by file name. loadMessages tries a message class for the current locale, then a
 * properties file for that locale, and, for a locale other than "en", the "en" class and then the
 * "en" properties file. Properties files come from a msgs directory under the given codebase URL,
 * or from a relative local path when no codebase is given. A successful fallback to English also
 * switches the current locale to en_US.
 */
package com.ibm.eNetwork.HOD.msg;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;

public class MessageTable {
  private static Hashtable msgTable = null;

  private static final String MSG_DIR = "msgs";
  private static final String MSG_PACKAGE = "com.ibm.eNetwork.msgs";
  private static final String UNDERSCORE_STRING = "_";
  private static final String DOTPROPERTIES_STRING = ".properties";

  public MessageTable() {
    if (msgTable == null) {
      msgTable = new Hashtable();
    }
  }

  /**
   * Returns the cached table when present; otherwise it loads one and never returns null.
   */
  public synchronized Hashtable loadMessages(String file, URL codebase) {
    // check if file already loaded in msg table
    Hashtable messages = (Hashtable) msgTable.get(file);
    if (messages != null) {
      return messages;
    }

    boolean defaulted = false;
    // try to load from default class file first
    messages = loadMessagesFromClassFile(file, HODLocaleInfo.getHODLocaleString());

    if (messages == null) {
      // couldn't load from class file
      // try to load properties file with specified locale
      messages = loadMessagesFromPropertyFile(file, HODLocaleInfo.getHODLocaleString(), codebase);
      // The English fallback runs only when nothing was found for the current locale and that
      // locale is not already "en".
      if ((messages == null) && (!HODLocaleInfo.getHODLocaleString().equals("en"))) {
        // couldn't load properties file with specified locale
        // try to load from default class file
        messages = loadMessagesFromClassFile(file, "en");
        if (messages == null) {
          // couldn't load from class file
          // try to load from properties file with default locale
          messages = loadMessagesFromPropertyFile(file, "en", codebase);
        }
        if (messages != null) {
          defaulted = true;
        }
      }
    }

    if (defaulted) {
      HODLocaleInfo.setCurrentLocale(new Locale("en", "US"));
    }

    // Only a found table is cached; on total failure an uncached empty table is returned, so later
    // calls try loading again.
    if (messages != null) {
      msgTable.put(file, messages);
    } else {
      messages = new Hashtable();
    }
    return messages;
  }

  private Hashtable loadMessagesFromClassFile(String file, String locale) {
    Hashtable rval = null;
    String className = MSG_PACKAGE + "." + file + UNDERSCORE_STRING + locale;

    // Any failure to find, create or cast the class is caught below and yields null, which sends
    // the caller on to its next source.
    try {
      // try to load as a class
      ListResourceBundle bundle = (ListResourceBundle) Class.forName(className).newInstance();

      // load resource bundles
      Enumeration enume = bundle.getKeys();
      rval = new Hashtable();
      while (enume.hasMoreElements()) {
        String key = (String) enume.nextElement();
        String value = (String) bundle.handleGetObject(key);
        rval.put(key, value);
      }
    } catch (Exception e) {
    }
    return rval;
  }

  private Hashtable loadMessagesFromPropertyFile(String file, String locale, URL codebase) {
    try {
      // In the "NS" security mode a privilege is enabled by reflection before the URL is opened;
      // any failure there is ignored and loading goes on.
      if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
        Class noms = Class.forName("netscape.security.PrivilegeManager");
        Method md = noms.getMethod("enablePrivilege",
            new Class[] { "".getClass() });
        md.invoke(noms, new Object[] { "UniversalConnect" });
      }
    } catch (Exception e) {
    }

    Properties props = new Properties();
    if (codebase != null) {
      String loc = codebase.toString();

      // A codebase naming an .htm or .html page is cut back to just after its last '/', so the
      // msgs path resolves next to the page.
      if (loc.endsWith(".htm") || loc.endsWith(".html")) {
        loc = loc.substring(0, loc.lastIndexOf('/') + 1);
      }

      // E.g. file "hod" and locale "de" give the codebase directory plus msgs/hod_de.properties;
      // any read failure below returns null so loadMessages tries its next source.
      String propFile = loc + MSG_DIR + "/" + file + UNDERSCORE_STRING + locale + DOTPROPERTIES_STRING;

      try {
        URL url = new URL(propFile);
        InputStream is = url.openStream();
        props.load(is);
        is.close();
      } catch (Exception exc) {
        return null;
      }
    } else {
      String propFile = MSG_DIR + File.separator + file + UNDERSCORE_STRING + locale + DOTPROPERTIES_STRING;
      try {
        FileInputStream is = new FileInputStream(propFile);
        props.load(is);
        is.close();
      } catch (Exception exc) {
        return null;
      }
    }

    return props;
  }
}
