package com.ibm.hats.runtime.connmgr;

/**
 * This class provides functions which are specific to WebLogic.
 */
public class WeblogicUtil {

  /** System property a WebLogic server sets to its server name. */
  private static final String WLS_NAME_PROPERTY = "weblogic.Name";

  /** A class every WebLogic server holds. */
  private static final String WLS_SERVER_CLASS = "weblogic.Server";

  /**
   * Computed on first call and cached. Concurrent first calls may each run the check, and they
   * reach the same result.
   */
  private static Boolean wlsEnv = null;

  /**
   * Sees if the runtime runs in a WebLogic server.
   */
  public static boolean isWLSEnv() {
    if (wlsEnv == null) {
      boolean found = System.getProperty(WLS_NAME_PROPERTY) != null;
      if (!found) {
        try {
          Class.forName(WLS_SERVER_CLASS);
          found = true;
        } catch (Throwable th) { // not on a WebLogic server
        }
      }
      wlsEnv = Boolean.valueOf(found);
    }
    return wlsEnv.booleanValue();
  }

  /**
   * Obtains the name of the WebLogic server.
   *
   * @return the server name, or null if not on WebLogic.
   */
  public static String wlsName() {
    // Read on every call and not cached. It is null when the property is unset, even if isWLSEnv
    // found the server class.
    return System.getProperty(WLS_NAME_PROPERTY);
  }
}
