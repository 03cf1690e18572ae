// Stand-in for the portal server's legacy portlet service API (com.ibm.wps.portletservice), which the
// portal hands out through the legacy PortletContext.getService: CredentialSlotConfig, a slot of the credential vault: its id and the name of the resource it
// holds credentials for.
package com.ibm.wps.portletservice.credentialvault;

public interface CredentialSlotConfig {
    String getSlotId();

    String getResourceName();
}
