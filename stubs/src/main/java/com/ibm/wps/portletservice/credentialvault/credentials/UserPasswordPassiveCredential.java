// Stand-in for the portal server's legacy portlet service API (com.ibm.wps.portletservice), which the
// portal hands out through the legacy PortletContext.getService: UserPasswordPassiveCredential, a user id and password read from a vault slot.
package com.ibm.wps.portletservice.credentialvault.credentials;

public interface UserPasswordPassiveCredential {
    String getUserId();

    char[] getPassword();
}
