// Stand-in for the portal server's JSR-168 portlet service API (com.ibm.portal.portlet.service), which the
// portal provides through JNDI: CredentialSlotConfig, a slot of the credential vault: its id and the name of the resource it
// holds credentials for.
package com.ibm.portal.portlet.service.credentialvault;

public interface CredentialSlotConfig {
    String getSlotId();

    String getResourceName();
}
