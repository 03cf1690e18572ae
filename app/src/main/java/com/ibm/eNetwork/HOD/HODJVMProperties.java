/*
 * Reads the operating system name, Java version and vendor from system properties once, when the
 * class loads, and keeps them as integer codes and strings behind static getters. Any value the
 * initializer does not recognize stays -1.
 */
package com.ibm.eNetwork.HOD;

import java.io.File;

public class HODJVMProperties
{
  public static final boolean JVM13 = true;

  public static final int MINOR_JVM_VERSION_UNKNOWN = -1;
  public static final int MINOR_JVM_VERSION_0 = 0;
  public static final int MINOR_JVM_VERSION_1 = 1;
  public static final int MINOR_JVM_VERSION_2 = 2;
  public static final int MINOR_JVM_VERSION_5 = 5;
  public static final int MINOR_JVM_VERSION_6 = 6;
  public static final int MINOR_JVM_VERSION_7 = 7;
  public static final int MINOR_JVM_VERSION_8 = 8;

  /**
   * Update-release suffixes are coded as the minor number times 100 plus the update, so "2_01"
   * becomes 201.
   */
  public static final int MINOR_JVM_VERSION_1_01 = 101;
  public static final int MINOR_JVM_VERSION_1_02 = 102;
  public static final int MINOR_JVM_VERSION_2_01 = 201;
  public static final int MINOR_JVM_VERSION_2_02 = 202;
  public static final int MINOR_JVM_VERSION_2_03 = 203;

  public static final int MAJOR_JVM_VERSION_UNKNOWN = -1;
  /**
   * "1.x" becomes 10 + x, so "1.4" becomes 14.
   */
  public static final int MAJOR_JVM_VERSION_1_1 = 11;
  public static final int MAJOR_JVM_VERSION_1_3 = 13;
  public static final int MAJOR_JVM_VERSION_1_4 = 14;
  public static final int MAJOR_JVM_VERSION_1_5 = 15;

  public static final int AIX_PLATFORM = 0;
  public static final int LINUX_PLATFORM = 1;
  public static final int OS390_PLATFORM = 2;
  public static final int OS400_PLATFORM = 3;
  public static final int WIN_PLATFORM = 4;
  public static final int MAC_PLATFORM = 5;
  /**
   * The initializer assigns only the Windows, Mac, OS/390 and OS/400 codes, so on AIX or Linux
   * this stays -1.
   */
  private static int platform = -1;

  private static String[] version = new String[2];
  private static int majorVersion = -1;
  private static int minorVersion = -1;

  private static String vendor = null;

  public static int getPlatform()
  {
    return platform;
  }

  /**
   * Returns the internal array itself, so changes a caller makes to it are seen by later callers.
   */
  public static String[] getVersionStrings()
  {
    return version;
  }

  public static int getMajorVersion()
  {
    return majorVersion;
  }

  public static int getMinorVersion()
  {
    return minorVersion;
  }

  public static String getVendor()
  {
    return vendor;
  }

  static
  {
    String osname = System.getProperty("os.name");

    if (osname != null) {
      // Windows needs both a name starting with 'W' and a backslash file separator.
      if ((osname.charAt(0) == 'W') && (File.separatorChar == '\\'))
        platform = 4;
      else if (osname.startsWith("Mac OS")) {
        platform = 5;
      }
      else if ((osname.toLowerCase().trim().startsWith("os/390")) || (osname.toLowerCase().trim().startsWith("z/os")) || (osname.toLowerCase().trim().startsWith("os390")) || (osname.toLowerCase().trim().startsWith("zos")))
      {
        platform = 2;
      }
      else if ((osname.toLowerCase().indexOf("os/400") > -1) || (osname.toLowerCase().indexOf("os400") > -1))
      {
        platform = 3;
      }

    }

    String javaVersion = System.getProperty("java.version");
    // Splits at the last dot. For example, "1.4.2_01" gives "1.4" and "2_01", which makes major 14
    // and minor 201. A version with no dot keeps the whole string as version[0] and gets minor
    // "0".
    int dot = javaVersion.lastIndexOf('.');
    if (dot == -1) {
      version[0] = javaVersion;
      version[1] = "0";
    }
    else {
      version[0] = javaVersion.substring(0, dot);
      version[1] = javaVersion.substring(dot + 1);
    }

    // Any other prefix, such as "17.0" from "17.0.2", leaves the major version at -1.
    if (version[0].equals("1.3"))
      majorVersion = 13;
    else if (version[0].equals("1.4"))
      majorVersion = 14;
    else if (version[0].equals("1.5")) {
      majorVersion = 15;
    }

    if (version[1].equals("0"))
      minorVersion = 0;
    else if (version[1].equals("1"))
      minorVersion = 1;
    else if (version[1].equals("1_01"))
      minorVersion = 101;
    else if (version[1].equals("1_02"))
      minorVersion = 102;
    else if (version[1].equals("2"))
      minorVersion = 2;
    else if (version[1].equals("2_01"))
      minorVersion = 201;
    else if (version[1].equals("2_02"))
      minorVersion = 202;
    else if (version[1].equals("2_03"))
      minorVersion = 203;
    else if (version[1].equals("5"))
      minorVersion = 5;
    else if (version[1].equals("6"))
      minorVersion = 6;
    else if (version[1].equals("7"))
      minorVersion = 7;
    else if (version[1].equals("8")) {
      minorVersion = 8;
    }

    vendor = System.getProperty("java.vendor");
  }
}
