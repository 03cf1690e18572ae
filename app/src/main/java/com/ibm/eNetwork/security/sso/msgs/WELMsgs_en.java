/*
 * Provides the English credential mapping messages, keyed by status names such as SSO_CMR_TIMEOUT,
 * for lookup through ResourceBundle. Entries are listed as alternating key and text, then paired
 * up once at class load into the rows getContents returns.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * Locale specific messages for the credential mapping errors.
 */
public class WELMsgs_en extends ListResourceBundle
{
  /**
   * A flat key and text list; the SSO_CMR_EXCEPTION text is joined by + into one compile-time
   * string, and {0} in two texts is a placeholder left for the caller to fill.
   */
  private static final Object[] resourcesTemp = {
    "SSO_CMR_TIMEOUT", "WELM011 Credential/Passticket request timed out",
    "SSO_CMR_API_NOT_SUPPORTED", "WELM013 API not supported.  Contact the system administrator for server log.",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 A matching user ID not found in database",
    "SSO_CMR_INVALID_USER_ID", "WELM009 Invalid User ID",
    "SSO_CMR_PASSTICKET_ERROR", "WELM010 Passticket could not be obtained",
    "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Network security plug-in not defined to Credential Mapper.",
    "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Local user ID not available",
    "SSO_CMR_EXCEPTION", "WELM008 The Credential Mapper Servlet reported an exception while processing a " +
    "credential request.  Please see the server log for details.",
    "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 No suitable Host credential plug-in found",
    "SSO_CMR_INVALID_WEB_ID", "WELM003 Invalid user ID",
    "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Credential Mapper response contained a duplicate userid, password, or status tag",
    "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Unable to parse Credential Mapper response",
    "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Could not connect to database",
    "SSO_CMR_CLIENT_EXCEPTION", "WELM018 An exception occurred while processing the credential request: {0}",
    "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal ID not available",
    "SSO_CMR_INVALID_APPL_ID", "WELM004 Invalid Application ID",
    "SSO_CMR_SUCCESS", "Success",
    "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 The Credential Mapper Servlet returned with a failed status of {0}",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 A matching user ID not found in Portal Vault",
    "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Invalid server address",
	"SSO_CMR_BAD_URL", "WELM014 A malformed URL was specified for the Credential Mapper Server Address",
	"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Unexpected return code received from DCAS"
  };
  /**
   * Integer division by two gives the row count, so with an odd length the last unpaired element
   * would simply be left out.
   */
  private static Object[][] resources = new Object[resourcesTemp.length / 2][];

  static
  {
    // Walks the rows in order, so row i takes the key at 2i and its text at 2i+1, keeping the
    // order of the flat list.
    for( int i = 0; i < resources.length; i++)
    {
      Object[] objs = new Object[2];
      objs[0] = resourcesTemp[i*2];
      objs[1] = resourcesTemp[i*2 + 1];
      resources[i] = objs;
    }
  }

  /**
   * No copy is made, so a caller that edits the returned rows changes what every later call to
   * getContents returns.
   */
  public Object[][] getContents() {
    return resources;
  }
}
