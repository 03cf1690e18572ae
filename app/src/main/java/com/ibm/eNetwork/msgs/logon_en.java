/*
 * Provides the English logon-panel strings and two multi-line connection error messages as a
 * ListResourceBundle. A static initializer splits a flat key/text array into rows, and getContents
 * exposes those rows. ListResourceBundle then builds its key lookup from them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_en extends ListResourceBundle
{
  /**
   * LOG0001 and LOG0002 each carry embedded \n line breaks inside a single value. This class keeps
   * the %1 in LOG0002 and in the other texts as plain characters.
   */
  private static final Object[] flatKeyValues = new Object[] { "KEY_CHANGE_PASSWORD", "Change Password", "KEY_PASSWORD_NOT_CONFIRMED", "Password not confirmed, please try again.", "KEY_ACCESS_DENIED", "Access denied.", "KEY_LOGON_PANEL_DESC", "Host On-Demand logon panel", "KEY_GUEST", "Guest", "KEY_SYSTEM_PROBLEM", "System problem. Contact your administrator. Error = %1", "KEY_CONFIRM_PASSWORD", "Confirm Password", "KEY_USERID", "User ID", "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Password changed successfully.", "KEY_LOGON_IN_PROGRESS", "Logon in progress . . .", "KEY_UNKNOWN_USER", "Unknown user. Please try again.", "KEY_PW_DESC", "Host On-Demand password sign on", "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Password change not allowed for %1.", "KEY_PMP_SERVER_READ_FAILED", "You are not authorized to run this applet. Please contact your administrator.", "KEY_LOGON_DESC", "Select to logon to Host On-Demand ", "KEY_OK_DESC", "Select if OK", "KEY_LOGON", "Log On", "KEY_HELP", "Help", "KEY_NEW_PASSWORD", "New Password", "KEY_HELP_DESC", "Select to invoke Help", "KEY_OK", "OK", "KEY_CH_PW_DESC", "Select to change password", "KEY_PASSWORD_CHANGED_FAILED", "Password changed unsuccessfully, error = %1", "KEY_CANCEL", "Cancel", "KEY_PASSWORD_INCORRECT", "Incorrect password. Please try again.", "KEY_USERID_DESC", "Host On-Demand user id sign on", "KEY_GUEST_DESC", "Select for Guest log on", "KEY_PASSWORD", "Password", "LOG0002", "The Host On-Demand client is using a Configuration Servlet URL:\n\"%1\" and is unable to contact the Host On-Demand Service Manager for one of the following reasons: \n1. The Configuration Servlet is not installed, is not operational or is not configured with the correct hostname and port number of the Service Manager. \n2. The client's ConfigServerURL parameter does not point to the Configuration Servlet or is missing the \"/hod\" extension from the end of the URL. \n3. A network problem has prevented the connection. \n4. The Service Manager is not started or is not operational. \nPlease contact your system administrator.", "LOG0001", "The Host On-Demand client is unable to contact the Host On-Demand Service Manager for one of the following reasons: \n1. The Service Manager is located on the other side of a firewall, which does not allow the connection. \n2. Your browser's proxy configuration prevents contact.\n3. A network problem has prevented the connection. \n4. The Service Manager is not started or is not operational.  \nPlease contact your system administrator." };
  /**
   * A length of 60 divided by 2 gives 30 rows. Because the division is integer, an odd length
   * would silently lose the last element.
   */
  private static Object[][] contentPairs = new Object[flatKeyValues.length / 2][];
  static
  {
    // Read position into the flat array, advanced by two per row so that it always lands on a key.
    int index = 0;
    for (int i = 0; i < flatKeyValues.length / 2; i++) {
      contentPairs[i] = new Object[] { flatKeyValues[index], flatKeyValues[index + 1] }; index += 2;
    }
  }

  /**
   * ListResourceBundle rejects a null key or value in these rows with a NullPointerException, so
   * every element of the flat array must be non-null.
   */
  public Object[][] getContents() { return contentPairs;
  }

}
