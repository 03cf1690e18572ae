// Stand-in for the portal server's JSR-168 portlet service API (com.ibm.portal.portlet.service), which the
// portal provides through JNDI: UserPasswordPassiveCredential, a user id and password read from a vault slot.
package com.ibm.portal.portlet.service.credentialvault.credentials;

public interface UserPasswordPassiveCredential {
    String getUserId();

    char[] getPassword();
}
