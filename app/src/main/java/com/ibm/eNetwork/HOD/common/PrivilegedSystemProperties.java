/*
 * Reads the user home, user name, Java home, working directory and library path system properties
 * into static fields, and sets one system property. Each read or write runs inside
 * AccessController.doPrivileged, so a security manager checks this class's permissions instead of
 * its callers'. The fields stay null until readProperties has run.
 */
package com.ibm.eNetwork.HOD.common;

/** holds properties which are only available if privileged.
 */
class PrivilegedSystemProperties
{
  static String userHome;
  static String userName;
  static String javaHome;
  static String userDir;
  static String javaLibPath;

  /** retrieves the needed properties.
   */
  static void readProperties()
  {
    java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
        public Object run()
        {
          readPrivilegedProperties();
          return null;
        }
    });
  }

  private static void readPrivilegedProperties()
  {
    userHome = System.getProperty("user.home");
    userName = System.getProperty("user.name");
    javaHome = System.getProperty("java.home");
    userDir = System.getProperty("user.dir");
    javaLibPath = System.getProperty("java.library.path");
  }

  static void setProperty(final String name, final String value)
  {
    java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
        public Object run()
        {
	  setPropertyWork(name, value);
          return null;
        }
    });
  }

  private static void setPropertyWork(String name, String value)
  {
    java.util.Properties properties = System.getProperties();
    // Properties.put throws NullPointerException on a null name or value; the changed set is then
    // reinstalled through setProperties.
    properties.put(name, value);
    System.setProperties(properties);
  }
}
